/*
 * Handles the server reply for a password change in ModifyPasswordActivity, with the mode given at
 * construction deciding which replies get a message. A reply ending in True shows a success toast
 * and closes the screen.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ModifyPasswordCallback extends HttpCallback {

    final int mode;
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }

    public void handleResult(String result) {
        // A null reply does nothing. In mode 1 a reply ending in False shows the
        // account_with_old_psd_err text; in mode 0 only a True ending is acted on, so any other
        // reply is ignored.
        if (result != null) {
            if (mode == 1) {
                if (result.endsWith("True")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.successfully_update), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else if (result.endsWith("False")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_with_old_psd_err), Toast.LENGTH_SHORT).show();
                }
            } else if (mode == 0) {
                if (result.endsWith("True")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.successfully_update), Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((String) result);
    }
}
