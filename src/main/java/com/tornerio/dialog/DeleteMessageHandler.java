package com.tornerio.dialog;

import android.os.Handler;
import android.os.Message;

class DeleteMessageHandler extends Handler {
    final DeleteMessageDialog dialog;

    DeleteMessageHandler(DeleteMessageDialog paramDeleteMessageDialog) {
        dialog = paramDeleteMessageDialog;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        dialog.titleView.setText(dialog.message);
    }
}
