/*
 * Handler bound to a DeleteMessageDialog. Any message, whatever its code, sets the dialog's title
 * view to the dialog's message field.
 */
package com.tornerio.dialog;

import android.os.Handler;
import android.os.Message;

class DeleteMessageHandler extends Handler {
    final DeleteMessageDialog dialog;

    DeleteMessageHandler(DeleteMessageDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        dialog.titleView.setText(dialog.message);
    }
}
