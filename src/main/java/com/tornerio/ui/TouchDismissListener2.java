/*
 * Any touch on the view this is attached to dismisses the sort popup; returning false passes the
 * event on to the view's normal handling.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener2 implements View.OnTouchListener
{
    final ProductManagerActivity activity;

    TouchDismissListener2(ProductManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        activity.sortPopup.dismiss();

        return false;
    }
}
