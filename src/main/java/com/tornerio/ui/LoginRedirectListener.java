/*
 * Runs when the reset-success dialog is confirmed. It asks MChatApplication to finish the login
 * activity, opens LoginNewActivity with the reset screen's fromActivity value as "isActivity", and
 * then finishes the reset screen. The activity is reached through the callback.
 */
package com.tornerio.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.galvanix.ichat.app.MChatApplication;

class LoginRedirectListener implements DialogInterface.OnClickListener
{
    LoginRedirectListener(ForgetPwdResetCallback callback)
    {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        MChatApplication.getInstance();
        MChatApplication.finishLoginActivity();
        Intent intent = new Intent(callback.activity, LoginNewActivity.class);
        intent.putExtra("isActivity", callback.activity.fromActivity);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }

    final ForgetPwdResetCallback callback;
}
