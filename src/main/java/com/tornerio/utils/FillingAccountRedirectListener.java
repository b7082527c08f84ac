/*
 * Button handler for an EditDialog. The left button only dismisses the dialog; the right button
 * dismisses it and then starts FillingAccountSetupActivity.
 */
package com.tornerio.utils;

import android.app.Activity;
import android.content.Intent;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.ui.titlebar.FillingAccountSetupActivity;

final class FillingAccountRedirectListener implements ButtonClickListener {
    final EditDialog dialog;
    final Activity activity;

    FillingAccountRedirectListener(EditDialog dialog, Activity activity){
        this.dialog = dialog;
        this.activity = activity;
    }
    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
        // The stored activity, not the dialog, supplies the context for the Intent and starts it.
        Intent intent = new Intent(activity, FillingAccountSetupActivity.class);
        activity.startActivity(intent);
    }
}
