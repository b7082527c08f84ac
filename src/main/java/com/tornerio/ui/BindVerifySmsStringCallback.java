/*
 * Reacts to the plain-text reply of an SMS code request for BindVerifySmsActivity. A six-character
 * reply shows text12 as a toast, and "1" shows text12 through showMessage. Each of "0", "-1", "-2"
 * and "-3" calls resetCodeButton and shows its own message; any other reply does nothing. A
 * network error calls resetCodeButton and shows the timeout text.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class BindVerifySmsStringCallback extends HttpCallback {
    final BindVerifySmsActivity activity;

    BindVerifySmsStringCallback(BindVerifySmsActivity activity) {
        this.activity = activity;
    }

    public void handleSmsResponse(String response) {
        // This test runs first, but none of the listed codes is six characters long, so it never
        // catches one of them.
        if (response.length() == 6) {
            Toast.makeText(this.activity, R.string.text12, Toast.LENGTH_SHORT).show();
            if ("release".equals("debug")) {
                this.activity.verifyCodeEdit.setText(response);
            }
        } else if ("1".equals(response)) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.text12));
        } else if ("0".equals(response)) {
            this.activity.resetCodeButton();
            this.activity.showMessage(this.activity.getResources().getString(R.string.text36));
        } else if ("-1".equals(response)) {
            this.activity.resetCodeButton();
            this.activity.showMessage(this.activity.getResources().getString(R.string.text14));
        } else if ("-2".equals(response)) {
            this.activity.resetCodeButton();
            this.activity.showMessage(this.activity.getResources().getString(R.string.send_sms_messaging_service_failure));
        } else if ("-3".equals(response)) {
            this.activity.resetCodeButton();
            this.activity.showMessage(this.activity.getResources().getString(R.string.num_3));
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleSmsResponse((String) response);
    }

    @Override
    public void onError() {
        this.activity.resetCodeButton();
        this.activity.showMessage(this.activity.getResources().getString(R.string.connect_timeout_text));
    }
}
