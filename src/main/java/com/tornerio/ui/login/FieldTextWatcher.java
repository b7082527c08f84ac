/*
 * Keeps the login tab clickable only while the watched field's new text and a snapshot taken
 * before each edit are both non-empty.
 */
package com.tornerio.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvanix.ichat.util.StringUtils;

class FieldTextWatcher implements TextWatcher {

    String accountText;
    String passwordText;

    final LoginActivity loginActivity;

    FieldTextWatcher(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Runs before every change. accountText is filled from passwordEdit and passwordText from
        // accountEdit, and only accountText is read in onTextChanged.
        accountText = this.loginActivity.passwordEdit.getText().toString().trim();
        passwordText = this.loginActivity.accountEdit.getText().toString().trim();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // text is the watched field's content after the edit. For example, typing "a" while
        // passwordEdit holds "x" makes the tab clickable, and clearing the field to "" makes it
        // unclickable again.
        if (!StringUtils.isEmpty(text) && !StringUtils.isEmpty(accountText)) {
            this.loginActivity.loginTab.setClickable(true);
        } else {
            this.loginActivity.loginTab.setClickable(false);
        }
    }
}
