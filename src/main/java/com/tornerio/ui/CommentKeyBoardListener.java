package com.tornerio.ui;

/**
 * Clears the reply target when the keyboard reports state -2.
 */
class CommentKeyBoardListener implements com.tornerio.view.KeyBoardStateListener {

    private final GroupDongTaiActivity activity;

    CommentKeyBoardListener(GroupDongTaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            // Only -2 is handled; every other state is ignored.
            case -2:
                activity.commentInput.setHint("");
                activity.replyUserId = "";
                activity.replyPosition = -1;
                break;
        }
    }

}
