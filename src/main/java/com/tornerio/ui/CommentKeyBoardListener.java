package com.tornerio.ui;

/**
 * Clears the reply target when the keyboard reports that it hid.
 */
class CommentKeyBoardListener implements com.tornerio.view.KeyBoardStateListener {

    private final GroupDongTaiActivity activity;

    CommentKeyBoardListener(GroupDongTaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            // Only the hide state is handled; every other state is ignored.
            case com.tornerio.view.KeyboardLayout.KEYBOARD_STATE_HIDE:
                activity.commentInput.setHint("");
                activity.replyUserId = "";
                activity.replyPosition = -1;
                break;
        }
    }

}
