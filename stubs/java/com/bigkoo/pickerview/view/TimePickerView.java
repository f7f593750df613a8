// Stand-in for Android-PickerView, which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A time picker made by TimePickerBuilder. show() opens a dialog with a wheel (NumberPicker)
 * for each field the type asks for (year, month, day, hour, minute, second), each followed by
 * its label, all starting at the current time. Years run from 1900 to 2100; the day wheel
 * follows the chosen year and month. Fields without a wheel keep the current time's value.
 * <p>
 * Tests: the confirm button is a Button with the text "确定" and the tag "submit", e.g.
 * {@code ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit")
 * .performClick()}; it closes the dialog and calls onTimeSelect with the chosen date. The wheels
 * have the tags "year", "month" (1-12), "day", "hour", "min" and "second".
 */
public class TimePickerView {
    private static final String[] TAGS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final PickerDialog mPicker;
    private final PickerDialog.Wheel[] mWheels = new PickerDialog.Wheel[6];

    /** Made by TimePickerBuilder.build(); type and labels hold the six fields in order. */
    public TimePickerView(Context context, boolean cyclic, boolean[] type, String[] labels,
                          OnTimeSelectListener listener) {
        mPicker = new PickerDialog(context, null);
        Calendar now = Calendar.getInstance();
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            PickerDialog.Wheel wheel = new PickerDialog.Wheel(context, TAGS[i]);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setValue(values[i]);
            wheel.setWrapSelectorWheel(cyclic);
            if (i > 0) {
                wheel.setFormatter(value -> String.format(Locale.US, "%02d", value));
            }
            mWheels[i] = wheel;
            if (type != null && i < type.length && type[i]) {
                mPicker.addWheel(wheel, labels == null ? null : labels[i]);
            }
        }
        mWheels[0].mOnChange = this::fitDays;
        mWheels[1].mOnChange = this::fitDays;
        fitDays();
        mPicker.mSubmit.setOnClickListener(v -> {
            mPicker.mDialog.dismiss();
            listener.onTimeSelect(getDate(), v);
        });
    }

    public void show() {
        mPicker.show();
    }

    private void fitDays() {
        Calendar month = new GregorianCalendar(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        mWheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, mWheels[2].getValue(),
                mWheels[3].getValue(), mWheels[4].getValue(), mWheels[5].getValue());
        return calendar.getTime();
    }
}
