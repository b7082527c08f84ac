/*
 * Adds nothing to ClearEditText: both constructors forward unchanged, so it is used from code and
 * from layouts as ClearEditText is.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search box of the area list: a ClearEditText.
 */
public class SearchEditText extends ClearEditText {

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
