/*
 * Dialog click handler that dismisses the support AlertDialog it was built with, not necessarily
 * the DialogInterface passed to onClick.
 */
package com.tornerio.utils;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final android.support.v7.app.AlertDialog dialog;

    DismissDialogListener(android.support.v7.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
