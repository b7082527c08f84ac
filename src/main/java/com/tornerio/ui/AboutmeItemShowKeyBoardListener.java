/*
 * Receives keyboard state changes and resets fields of the AboutmeItemShowActivity passed in. It
 * reaches those fields directly rather than through methods.
 */
package com.tornerio.ui;

import com.tornerio.view.KeyBoardStateListener;
import com.tornerio.view.KeyboardLayout;

/**
 * Clears the comment draft and the reply target when the keyboard hides.
 */
class AboutmeItemShowKeyBoardListener implements KeyBoardStateListener {

    private final AboutmeItemShowActivity activity;

    AboutmeItemShowKeyBoardListener(AboutmeItemShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        // Only the hide state is handled; every other state value falls through with no effect.
        switch (state) {
            case KeyboardLayout.KEYBOARD_STATE_HIDE:
                activity.commentEdit.setText("");
                activity.replyToId = "";
                break;
        }

    }
}
