// Stand-in for Android-PickerView, which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the time picker's confirm button is clicked, with the chosen date and the clicked
 * button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
