/*
 * Button handler for an EditDialog. The left button dismisses the dialog; the right button
 * dismisses it and opens LoginNewActivity from the stored activity.
 */
package com.tornerio.utils;

import android.app.Activity;
import android.content.Intent;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.ui.LoginNewActivity;

final class LoginRedirectListener implements ButtonClickListener {
    final EditDialog dialog;
    final Activity activity;

    LoginRedirectListener(EditDialog dialog, Activity activity){
        this.dialog = dialog;
        this.activity = activity;
    }
    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }

    @Override
    public void onRightClick() {
        // The dialog is dismissed before the new activity starts, so it is not left showing on the
        // old one.
        dialog.dismiss();
        Intent intent = new Intent(activity, LoginNewActivity.class);
        activity.startActivity(intent);
    }
}
