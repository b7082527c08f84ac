/*
 * Clears the app cache through FileUtil on a background thread, then posts 112 to the activity's
 * handler so the progress dialog is closed on the main thread.
 */
package com.tornerio.ui.titlebar;

import com.galvanix.ichat.util.FileUtil;

class ClearCacheThread extends Thread {
    final ClearCacheDialogListener listener;

    ClearCacheThread(ClearCacheDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        FileUtil.clearCache(listener.activity.getApplicationContext());
        listener.activity.handler.sendEmptyMessage(112);
    }
}
