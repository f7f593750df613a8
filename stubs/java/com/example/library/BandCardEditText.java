// Stand-in for the BandCardEditText library module, which no registry serves: only the members
// this app calls.
package com.example.library;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a bank card number. The app reads the number with getText() and sends it as
 * typed, so the text is kept exactly as entered (no grouping spaces are added). When the layout
 * sets no inputType it opens the number keyboard.
 */
public class BandCardEditText extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
}
