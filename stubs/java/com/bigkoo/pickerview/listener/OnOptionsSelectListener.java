// Stand-in for Android-PickerView, which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the options picker's confirm button is clicked, with the chosen index of each
 * level (0 for a level that is missing or empty) and the clicked button.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
