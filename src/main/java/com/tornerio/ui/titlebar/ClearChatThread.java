package com.tornerio.ui.titlebar;

import com.galvanix.ichat.db.MessageDBManager;

/**
 * Deletes every stored message off the main thread, then posts message 113.
 */
class ClearChatThread extends Thread {
    final ClearChatDialogListener listener;

    ClearChatThread(ClearChatDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        MessageDBManager.getManager().deleteAll();
        listener.activity.handler.sendEmptyMessage(113);
    }
}
