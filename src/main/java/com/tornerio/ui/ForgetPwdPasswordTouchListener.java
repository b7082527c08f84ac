/*
 * Touching the password field shows its clear button when the field has text and always hides the
 * username clear button. Returning false leaves the touch unconsumed, so the field still gets
 * focus and cursor handling.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

class ForgetPwdPasswordTouchListener implements View.OnTouchListener
{
    ForgetPwdPasswordTouchListener(ForgetPwdActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        if (!StringUtils.isEmpty(activity.passwordEdit.getText().toString()))
        {
            activity.passwordClearButton.setVisibility(View.VISIBLE);
        }

        activity.usernameClearButton.setVisibility(View.GONE);
        return false;
    }

    final ForgetPwdActivity activity;
    
}
