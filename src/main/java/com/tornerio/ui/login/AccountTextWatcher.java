/*
 * Keeps the account field's clear icon in step with the field: every text change checks the new
 * text and sets the given LoginActivity's accountClearIv to visible or gone.
 */
package com.tornerio.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

/**
 * 账号输入框内容变化监听，有内容时显示叉号图标，清空后隐藏
 */
class AccountTextWatcher implements TextWatcher {

    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // This runs after every edit, including a clear done in code, so the icon also hides when
        // the activity empties the field.
        activity.accountClearIv.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
