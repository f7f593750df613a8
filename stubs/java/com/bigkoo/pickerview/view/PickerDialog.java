// Stand-in for Android-PickerView, which no registry serves: the dialog both pickers show.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A dialog with a bar (取消, the title, 确定), a divider line and a row of wheels.
 * The confirm button has the text "确定" and the tag "submit".
 */
class PickerDialog {
    static final String SUBMIT_TEXT = "确定";
    static final String SUBMIT_TAG = "submit";

    final Dialog mDialog;
    final Button mSubmit;
    private final View mDivider;
    private final LinearLayout mWheels;

    PickerDialog(Context context, String title) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title == null ? "" : title);
        mSubmit = new Button(context);
        mSubmit.setText(SUBMIT_TEXT);
        mSubmit.setTag(SUBMIT_TAG);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mSubmit);

        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFDDDDDD);
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(mWheels);
        mDialog.setContentView(root);
    }

    void setDividerColor(int color) {
        mDivider.setBackgroundColor(color);
    }

    void addWheel(Wheel wheel, String label) {
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) {
            TextView labelView = new TextView(mWheels.getContext());
            labelView.setText(label);
            mWheels.addView(labelView);
        }
    }

    void removeWheels() {
        mWheels.removeAllViews();
    }

    void show() {
        mDialog.show();
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A NumberPicker that runs mOnChange whenever its value changes, by scrolling or by setValue.
     */
    static class Wheel extends NumberPicker {
        Runnable mOnChange;

        Wheel(Context context, String tag) {
            super(context);
            setTag(tag);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            setOnValueChangedListener((picker, oldVal, newVal) -> changed());
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            changed();
        }

        private void changed() {
            if (mOnChange != null) {
                mOnChange.run();
            }
        }

        /** Shows these texts from the first one; an empty list shows one blank row. */
        void setTexts(String[] texts) {
            if (texts.length == 0) {
                texts = new String[]{""};
            }
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(texts.length - 1);
            setDisplayedValues(texts);
            setValue(0);
        }

        /** Text colour and size (sp) of the rows, 0 for the default; from Android 10 on. */
        void setTextStyle(int color, int sizeSp) {
            if (Build.VERSION.SDK_INT < 29) {
                return;
            }
            if (color != 0) {
                setTextColor(color);
            }
            if (sizeSp != 0) {
                setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                        getResources().getDisplayMetrics()));
            }
        }
    }
}
