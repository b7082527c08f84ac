package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;

import java.util.Map;

/**
 * Offers deletion when the user taps their own comment.
 */
class CommentItemClickListener4 implements android.widget.AdapterView.OnItemClickListener {
    final MyCollegeDetailActivity activity;

    CommentItemClickListener4(MyCollegeDetailActivity mycollegedetailactivity) {
        activity = mycollegedetailactivity;
    }


    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position 0 is treated as a header and shifted down by one; a tap on the header maps to
        // the first comment.
        if (i - 1 >= 0) {
            i--;
        } else {
            i = 0;
        }
        Logger.info("Draco", (new StringBuilder("click-----huifu-----"))
                .append((String) ((Map) activity.commentList.get(i)).get("UserCustomerId")).toString());
        // A null UserCustomerId throws here. Other users' comments do nothing.
        if (((String) ((Map) activity.commentList.get(i)).get("UserCustomerId")).equals(UserSession.getInstance().userCustomerId)) {
            // Remembers which comment to delete when the dialog reports back through the handler.
            activity.pendingCount = i;
            activity.moreDialog = new DelMsgSelectDialog2(activity.context, "删除我的评论", activity.handler);
            activity.moreDialog.show();
        }
    }
}
