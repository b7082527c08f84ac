package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The input field of the sign-in, registration and password screens: a ClearEditText.
 */
public class EditTextView extends ClearEditText {

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
