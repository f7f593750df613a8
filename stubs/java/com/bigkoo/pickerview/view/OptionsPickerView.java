// Stand-in for Android-PickerView, which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * An options picker made by OptionsPickerBuilder. show() opens a dialog with one wheel
 * (NumberPicker) per level given to setPicker; each lower level lists the children of the item
 * chosen above it and goes back to its first item when that choice changes. Items show what
 * their public getPickerViewText() method returns when they have one, else toString().
 * <p>
 * Tests: the confirm button is a Button with the text "确定" and the tag "submit", e.g.
 * {@code ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit")
 * .performClick()}; it closes the dialog and calls onOptionsSelect with the chosen indexes
 * (0 for a missing or empty level). The wheels have the tags "options1", "options2" and
 * "options3"; setValue(i) on one refreshes the levels below it. When the first level is empty
 * the button only closes the dialog.
 */
public class OptionsPickerView {
    private final Context mContext;
    private final PickerDialog mPicker;
    private final int mTextColor;
    private final int mTextSize;
    private final PickerDialog.Wheel[] mWheels = new PickerDialog.Wheel[3];
    private List<?> mItems1 = Collections.emptyList();
    private List<? extends List<?>> mItems2;
    private List<? extends List<? extends List<?>>> mItems3;

    /** Made by OptionsPickerBuilder.build(); a colour or size of 0 keeps the default. */
    public OptionsPickerView(Context context, String title, int dividerColor, int textColorCenter,
                             int contentTextSize, OnOptionsSelectListener listener) {
        mContext = context;
        mPicker = new PickerDialog(context, title);
        mTextColor = textColorCenter;
        mTextSize = contentTextSize;
        if (dividerColor != 0) {
            mPicker.setDividerColor(dividerColor);
        }
        mPicker.mSubmit.setOnClickListener(v -> {
            mPicker.mDialog.dismiss();
            if (mWheels[0] != null && !mItems1.isEmpty()) {
                listener.onOptionsSelect(index(0), index(1), index(2), v);
            }
        });
    }

    /**
     * Sets the items: options1 for the first level, options2.get(i) for the children of the
     * first-level item i, options3.get(i).get(j) for those of its child j. A null list leaves
     * out that level and the ones below it.
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        mItems1 = options1 == null ? Collections.emptyList() : options1;
        mItems2 = options2;
        mItems3 = options2 == null ? null : options3;
        mPicker.removeWheels();
        int levels = mItems2 == null ? 1 : mItems3 == null ? 2 : 3;
        for (int i = 0; i < 3; i++) {
            mWheels[i] = null;
        }
        for (int i = 0; i < levels; i++) {
            mWheels[i] = new PickerDialog.Wheel(mContext, "options" + (i + 1));
            mWheels[i].setTextStyle(mTextColor, mTextSize);
            mPicker.addWheel(mWheels[i], null);
        }
        mWheels[0].setTexts(texts(mItems1));
        if (levels > 1) {
            mWheels[0].mOnChange = () -> mWheels[1].setTexts(texts(at(mItems2, index(0))));
            mWheels[0].setValue(0);
        }
        if (levels > 2) {
            mWheels[1].mOnChange = () -> mWheels[2].setTexts(texts(at(at(mItems3, index(0)), index(1))));
            mWheels[1].setValue(0);
        }
    }

    public void show() {
        mPicker.show();
    }

    private int index(int level) {
        return mWheels[level] == null ? 0 : mWheels[level].getValue();
    }

    private static List<?> at(List<?> list, int i) {
        if (list != null && i < list.size() && list.get(i) instanceof List) {
            return (List<?>) list.get(i);
        }
        return Collections.emptyList();
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
