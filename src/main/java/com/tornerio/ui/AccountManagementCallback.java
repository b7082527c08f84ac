/*
 * HTTP callback for the account management screen: it casts a successful result to a String and
 * passes it to onResult, and both onResult and onError do nothing.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class AccountManagementCallback extends HttpCallback {
    final Account_Management_New_One_Activity activity;

    AccountManagementCallback(Account_Management_New_One_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        onResult((String) o);
    }

    @Override
    public void onError() {

    }

    public void onResult(String result) {

    }
}
