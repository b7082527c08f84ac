/*
 * Reacts to edits of one field: its text s shows or hides the password clear button. The confirm
 * button is enabled only when s and the phone and code snapshots are all non-empty. The snapshots
 * are taken in beforeTextChanged, so they reflect the fields as they were before the current edit.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class ForgetPwdCodeWatcher implements TextWatcher
{
    ForgetPwdCodeWatcher(ForgetPwdActivity activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s)
    {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // The snapshot of the field being edited is its old text; the checks below use s instead.
        phone = activity.usernameEdit.getText().toString().trim();
        password = activity.passwordEdit.getText().toString().trim();
        code = activity.verifyCodeEdit.getText().toString().trim();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // 密码输入框清除按钮的显示、隐藏
        if (StringUtils.isEmpty(s))
        {
            activity.passwordClearButton.setVisibility(View.GONE);
        }
        else
        {
            activity.passwordClearButton.setVisibility(View.VISIBLE);
        }
        // 三个输入框都有内容的时候，改变button的颜色
        if (StringUtils.isEmpty(s) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(code))
        {
            activity.confirmButton.setBackgroundResource(R.drawable.corners_normal);
            activity.confirmButton.setClickable(false);
        }
        else
        {
            activity.confirmButton.setBackgroundResource(R.drawable.corners_btn);
            activity.confirmButton.setClickable(true);
        }
    }

    String phone;
    String password;
    String code;

    final ForgetPwdActivity activity;
}
