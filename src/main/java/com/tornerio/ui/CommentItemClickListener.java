/*
 * Lets the signed-in user delete one of their own comments. A tap on a comment whose
 * UserCustomerId matches the session records its index on the detail activity and opens a delete
 * dialog wired to the activity's handler.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;

import java.util.Map;

/**
 * Offers to delete a comment when the user taps one of their own.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final ShangyezixunDetailActivity activity;

    CommentItemClickListener(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Shifts the list position back by one to index the comment list, clamping at zero.
        // Position 3 gives index 2, while positions 0 and 1 both give 0.
        int realPos = position - 1 > 0 ? position - 1 : 0;

        Map<String, String> map = (Map<String, String>) parent
                .getItemAtPosition(position);
        Logger.info("Orion",
                "click-----huifu-----" + map.get("UserCustomerId"));
        // Taps on other users' comments do nothing. The handler's delete flow (message 3002) reads
        // the stored index.
        if (map.get("UserCustomerId").equals(UserSession.getInstance().userCustomerId)) {
            activity.selectedCommentIndex = realPos;
            activity.delDialog = new DelMsgSelectDialog2(
                    activity.context, "删除我的评论", activity.handler);
            activity.delDialog.show();
        }
    }
}
