/*
 * KeyBoardStateListener for BusinessMsgSendActivity that writes the activity's comment field and
 * reply fields directly.
 */
package com.tornerio.ui;

import com.tornerio.view.KeyBoardStateListener;
import com.example.ui.R;

/**
 * Restores the default comment hint and clears the reply target on keyboard state -2.
 */
class KeyBoardHintListener implements KeyBoardStateListener {
    private final BusinessMsgSendActivity activity;

    KeyBoardHintListener(BusinessMsgSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int i) {
        switch (i) {
            // All other states are ignored. The values "0" and -1 are the same no-reply values
            // that ActivityMessageHandler sets after a comment is posted.
            case -2:
                activity.msgEdit.setHint(activity.getResources().getString(R.string.comment));
                activity.replyToCustomerId = "0";
                activity.replyIndex = -1;
                break;
        }
    }
}
