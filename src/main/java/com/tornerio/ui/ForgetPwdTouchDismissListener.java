/*
 * Hides both clear buttons on any touch of the view it is attached to. It returns false, so the
 * touch still reaches that view's normal handling.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class ForgetPwdTouchDismissListener implements View.OnTouchListener
{
    ForgetPwdTouchDismissListener(ForgetPwdActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.usernameClearButton.setVisibility(View.GONE);
        activity.passwordClearButton.setVisibility(View.GONE);
        
        return false;
    }

    final ForgetPwdActivity activity;
}
