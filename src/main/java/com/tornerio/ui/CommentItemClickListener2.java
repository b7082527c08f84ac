/*
 * Handles taps on the comment list. A guest gets a login dialog. For a comment by the signed-in
 * user, it stores the index and opens a delete dialog wired to the activity's handler. For anyone
 * else's comment, it stores the index and the author's id as the reply target and shows the reply
 * hint.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class CommentItemClickListener2 implements AdapterView.OnItemClickListener {
    final ZhaopianqiangMainActivity activity;

    CommentItemClickListener2(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showLoginDialog(activity, "需先登录，才能回复");
            return;
        }

        // Row 0 is skipped; comment indices start one row later
        if (position == 0) {
            return;
        }
        // Converts the list row into a replyList index, e.g. tapped row 3 reads replyList.get(2).
        position = position - 1;
        if (position < 0) {
            position = 0;
        }
        // A null session id never matches, so such a user always takes the reply branch, never the
        // delete branch.
        if (UserSession.getInstance().userCustomerId != null
                && UserSession.getInstance().userCustomerId
                .equals(activity.replyList
                        .get(position).get("UserCustomerId"))) {

            activity.replyPosition = position;
            activity.messageSelectDialog2 = new DelMsgSelectDialog2(
                    activity.context, "删除我的评论", activity.handler);
            activity.messageSelectDialog2.show();
        } else {
            activity.replyIndex = position;
            activity.replyToCustomerId = (activity.replyList
                    .get(position).get("UserCustomerId"));
            activity.showReplyHint(position);
        }
    }
}
