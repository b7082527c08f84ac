/*
 * Main-thread Handler that finishes ChangeInfoActivity when it receives a message whose what is
 * 16. Every other code is ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class ChangeInfoHandler extends Handler {

    final ChangeInfoActivity activity;

    ChangeInfoHandler(ChangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16:
                activity.finish();
                break;
        }
    }
}
