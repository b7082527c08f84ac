/*
 * Copies the text typed in the account list into the password of every chosen account in
 * activity.accountUsers after each change, so the bind button reads the latest input.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tornerio.bean.response.CheckSoleAccountResponse;

/**
 * Keeps the password typed in the account list with the chosen account, where the bind button
 * reads it; only the chosen row shows its password field.
 */
class CategoryDropListener implements TextWatcher {
    final BindSoleAccountActivity activity;

    CategoryDropListener(BindSoleAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every chosen bean gets the text; when none is chosen the input is stored nowhere.
        for (CheckSoleAccountResponse.TypesBean.UsersBean bean : activity.accountUsers) {
            if (bean.isChoose()) {
                bean.setPsd(s.toString());
            }
        }
    }
}
