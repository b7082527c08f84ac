package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdatePasswordKeyListener implements DialogInterface.OnKeyListener {
    final UpdatePasswordDialog dialog;

    UpdatePasswordKeyListener(UpdatePasswordDialog paramUpdatePasswordDialog) {
        dialog = paramUpdatePasswordDialog;
    }

    public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        return (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0);
    }
}
