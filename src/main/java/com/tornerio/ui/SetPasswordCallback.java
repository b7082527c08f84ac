/*
 * Handles the reply to setting a password. When the text ends with "True", it shows a success
 * toast, sets Account_Management_New_One_Activity.cachedValue to "1" and finishes the screen. Any
 * other reply, null, or an error leaves the screen open with no message.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;

class SetPasswordCallback extends HttpCallback {
    final AddPasswordActivity activity;

    SetPasswordCallback(AddPasswordActivity activity) {

        this.activity = activity;
    }

    public void onResult(String returnData) {
        if (returnData != null && returnData.endsWith("True")) {

            Toast.makeText(
                    activity
                            .getApplicationContext(),
                    "设置成功", Toast.LENGTH_SHORT)
                    .show();
            Account_Management_New_One_Activity.cachedValue = "1";
            activity.finish();

        }
    }

    @Override
    public void onError() {


    }

    @Override
    public void onSuccess(Object object) {
        onResult((String) object);
    }
}
