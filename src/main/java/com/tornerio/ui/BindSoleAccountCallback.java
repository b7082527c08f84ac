/*
 * Handles the string reply to a sole-account bind request for BindSoleAccountActivity. The body is
 * parsed as JSON, and its ReturnCode picks the path: "-2" shows password_false, and "false" in any
 * letter case shows the timeout text; both also dismiss the login dialog. Any other code hands the
 * whole body to parseLoginResponse. A network error also dismisses the dialog and shows the
 * timeout text.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import org.json.JSONException;
import org.json.JSONObject;

class BindSoleAccountCallback extends HttpCallback {
    final BindSoleAccountActivity activity;
    BindSoleAccountCallback(BindSoleAccountActivity activity) {
        this.activity = activity;
    }

    public void handleReturnCode(String response) {
        try {
            String returnCode = new JSONObject(response).getString("ReturnCode");
            if ("-2".equals(returnCode)) {
                Toast.makeText(this.activity.getApplicationContext(), R.string.password_false, Toast.LENGTH_SHORT).show();
                if (this.activity.loginProgressDialog != null && this.activity.loginProgressDialog.isShowing()) {
                    this.activity.loginProgressDialog.dismiss();
                }
            } else if ("false".equalsIgnoreCase(returnCode)) {
                Toast.makeText(this.activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                if (this.activity.loginProgressDialog != null && this.activity.loginProgressDialog.isShowing()) {
                    this.activity.loginProgressDialog.dismiss();
                }
            } else {
                this.activity.parseLoginResponse(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleReturnCode((String) response);
    }

    @Override
    public void onError() {
        if (this.activity.loginProgressDialog != null && this.activity.loginProgressDialog.isShowing()) {
            this.activity.loginProgressDialog.dismiss();
        }
        Toast.makeText(this.activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
