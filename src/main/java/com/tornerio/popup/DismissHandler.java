/*
 * Handler that closes its CommentSender on any message, ignoring the message's what and contents.
 */
package com.tornerio.popup;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final CommentSender popup;

    DismissHandler(CommentSender popup) {
        this.popup = popup;
    }
    @Override
    public void handleMessage(Message msg) {
        popup.dismiss();
    }
}
