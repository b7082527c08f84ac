/*
 * Responds to taps in the comment list of MyCollegeDetailActivity: when the tapped comment's
 * UserCustomerId matches the one in UserSession, it records the comment index and opens a delete
 * dialog that reports back through the activity handler.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;

import java.util.Map;

class CommentItemClickListener4 implements android.widget.AdapterView.OnItemClickListener {
    final MyCollegeDetailActivity activity;

    CommentItemClickListener4(MyCollegeDetailActivity mycollegedetailactivity) {
        activity = mycollegedetailactivity;
    }


    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // The row position is shifted down by one and clamped at zero, so positions 0 and 1 both
        // map to comment 0, and position 3 maps to comment 2.
        if (position - 1 >= 0) {
            position--;
        } else {
            position = 0;
        }
        Logger.info("Draco", (new StringBuilder("click-----huifu-----"))
                .append((String) ((Map) activity.commentList.get(position)).get("UserCustomerId")).toString());
        if (((String) ((Map) activity.commentList.get(position)).get("UserCustomerId")).equals(UserSession.getInstance().userCustomerId)) {
            activity.pendingCount = position;
            activity.moreDialog = new DelMsgSelectDialog2(activity.context, "删除我的评论", activity.handler);
            activity.moreDialog.show();
        }
    }
}
