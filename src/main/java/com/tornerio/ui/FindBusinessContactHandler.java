/*
 * Handles message code 10000 by storing the tapped row index from arg1 and starting a friend add
 * from the city contacts list; other codes are ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class FindBusinessContactHandler extends Handler {
    final FindBusinessContactActivity activity;

    FindBusinessContactHandler(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10000:
                activity.selectedIndex = msg.arg1;
                activity.addFriendFromCity();
                break;
        }
    }
}
