/*
 * Android Switch under its own name: both constructors forward unchanged, so toggling, state and
 * listeners are Switch's own.
 */
package com.tornerio.view.switchbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on-off switch; a tap or a slide turns it over.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
