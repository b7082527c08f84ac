/*
 * Routes taps on GroupDongTaiActivity's comment list. A tap on a comment written by the session
 * user opens a delete dialog bound to the activity's handler. A tap on anyone else's comment makes
 * that comment the reply target.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener3 implements AdapterView.OnItemClickListener {

    private final GroupDongTaiActivity activity;

    CommentItemClickListener3(GroupDongTaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent,
                            View view, int position, long id) {
        // Row 0 is treated as a non-comment row, and every other row is shifted down by one to
        // index commentList, so row 3 maps to comment 2.
        if (position != 0) {
            int tempPosition = position - 1 >= 0 ? position - 1 : 0;
            if (activity.commentList != null
                    && activity.commentList.size() > tempPosition) {
                if (activity.commentList.get(tempPosition)
                        .getPingLunUserCustomerId()
                        .equals(com.tornerio.utils.UserSession.getInstance().userCustomerId)) {
                    // The index is kept on the activity because the handler's 3002 case reads
                    // deletePosition when it builds the delete URL.
                    activity.deletePosition = tempPosition;
                    activity.deleteDialog = new com.tornerio.dialog.DelMsgSelectDialog2(activity.context, "删除我的评论", activity.handler);
                    activity.deleteDialog.show();
                } else {
                    activity.replyPosition = tempPosition;
                    activity.replyUserId = activity.commentList.get(activity.replyPosition).getPingLunUserCustomerId();
                    // 回复回复
                    activity.setReplyHint(activity.replyPosition);
                }
            }
        }
    }

}
