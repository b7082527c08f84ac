/*
 * Touch handler for the login account field that shows its clear icon when text is present and
 * always hides the password clear icon.
 */
package com.tornerio.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

class AccountTouchListener implements View.OnTouchListener {
    /**
     * 账号输入框触摸监听，输入框有内容时显示叉号图标，并隐藏密码框的叉号图标
     */
    final LoginActivity activity;

     AccountTouchListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!StringUtils.isEmpty(activity.accountEdit.getText().toString())) {
            activity.accountClearIv.setVisibility(View.VISIBLE);
        }
        activity.passwordClearIv.setVisibility(View.GONE);
        // Returning false lets the EditText still handle the touch, so focus and cursor keep
        // working.
        return false;
    }
}
