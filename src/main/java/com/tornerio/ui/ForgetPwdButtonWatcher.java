/*
 * Enables the confirm button only when the watched field's new text and the phone and password
 * fields are all non-empty. beforeTextChanged snapshots the three fields, trimmed, just before
 * each edit, and onTextChanged tests the new text s against those snapshots.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class ForgetPwdButtonWatcher implements TextWatcher
{
    ForgetPwdButtonWatcher(ForgetPwdActivity activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s)
    {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // These snapshots hold the text from before the current edit, so the field being edited is
        // judged by s and not by its own snapshot.
        phone = activity.usernameEdit.getText().toString().trim();
        password = activity.passwordEdit.getText().toString().trim();
        code = activity.verifyCodeEdit.getText().toString().trim();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // For example, phone "abc" with an empty password gives the grey corners_normal background
        // and a button that cannot be clicked, whatever s holds.
        if (StringUtils.isEmpty(s) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(password))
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
