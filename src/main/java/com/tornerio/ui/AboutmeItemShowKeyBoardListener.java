package com.tornerio.ui;

import com.tornerio.view.KeyBoardStateListener;

/**
 * Clears the comment draft and the reply target on keyboard state -2.
 */
class AboutmeItemShowKeyBoardListener implements KeyBoardStateListener {

    private final AboutmeItemShowActivity activity;

    AboutmeItemShowKeyBoardListener(AboutmeItemShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            case -2:
                activity.commentEdit.setText("");
                // The reply target is reset together with the text so the next comment isn't sent
                // as a reply.
                activity.replyToId = "";
                break;
        }

    }
}
