package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

/**
 * Touching the username field shows its clear button when it has text and always hides the
 * password clear button. Returning false lets the field handle the touch as usual.
 */
class ForgetPwdPhoneTouchListener implements View.OnTouchListener
{
    ForgetPwdPhoneTouchListener(ForgetPwdActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        if (!StringUtils.isEmpty(activity.usernameEdit.getText().toString()))
        {
            activity.usernameClearButton.setVisibility(View.VISIBLE);
        }

        activity.passwordClearButton.setVisibility(View.GONE);
        return false;
    }

    final ForgetPwdActivity activity;
}
