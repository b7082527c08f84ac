/*
 * Handles taps on a row of AboutmeItemShowActivity's comment list and writes the chosen position
 * into the activity's fields. A tap on the signed-in user's own comment opens a delete dialog that
 * reports back through the activity's handler. A tap on anyone else's comment makes that comment
 * the reply target and shows a reply hint.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.UserSession;

class AboutmeItemClickListener2 implements AdapterView.OnItemClickListener {

    final AboutmeItemShowActivity activity;

    AboutmeItemClickListener2(AboutmeItemShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long
            id) {
        // A tap at a position at or past the size of commentList does nothing.
        if (activity.commentList.size() > position) {
            String userId = activity.commentList.get(position).get("UserCustomerId");
            if (userId.equals(UserSession.getInstance().userCustomerId)) {
                // Own comment: offer to delete it.
                activity.replyIndex = position;
                activity.replyDialog = new DelMsgSelectDialog2(activity.context, "删除我的评论", activity.handler);
                activity.replyDialog.show();
            } else {
                activity.selectedIndex = position;

                activity.replyToId = activity.commentList.get(position).get("UserCustomerId");
                activity.showReplyHint(position);
            }
        }


    }
}
