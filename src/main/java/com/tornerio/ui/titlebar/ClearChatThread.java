package com.tornerio.ui.titlebar;

import com.tornerio.ui.MessageFragment;
import com.galvanix.ichat.db.MessageDBManager;

/**
 * Deletes every stored message off the main thread, tells MessageFragment to reload, then posts
 * message 113.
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
        MessageFragment.needRefresh = true;
        listener.activity.handler.sendEmptyMessage(113);
    }
}
