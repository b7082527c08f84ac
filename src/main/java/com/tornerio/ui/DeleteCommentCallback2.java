/*
 * Handles the server reply to deleting a comment. A reply of exactly "1" removes the entry at
 * replyPosition, updates the comment count label and refreshes the list. Whatever the reply, the
 * shared current event's PingLunCount is then set to the list size. A
 * receiver_refresh_dongtan_data broadcast then sends the position, the replyList size, the
 * sortedCommentList size and the photo id.
 */
package com.tornerio.ui;

import android.content.Intent;

import com.tornerio.utils.DynamicEventHolder;
import com.tornerio.utils.HttpCallback;

class DeleteCommentCallback2 extends HttpCallback {
    final ZhaopianqiangMainActivity activity;

    DeleteCommentCallback2(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    public void onResult(String result) {
        if (DynamicEventHolder.currentEvent != null) {
            Integer.parseInt(DynamicEventHolder.currentEvent.PingLunCount);
            if ("1".equals(result)) {
                // replyPosition was set by CommentItemClickListener2 when the delete dialog
                // opened, and must still index the same entry when this reply arrives.
                activity.replyList.remove(activity.replyPosition);
                if (activity.replyList.size() == 0) {
                    // With no comments left, the label shows a fixed text instead of the number 0.
                    activity.commentCountText.setText(String
                            .valueOf("评论"));
                } else {
                    activity.commentCountText.setText(String
                            .valueOf(activity.replyList.size()));
                }
                activity.replyAdapter.notifyDataSetChanged();
            }
        } else {
            if ("1".equals(result)) {
                activity.replyList.remove(activity.replyPosition);
                if (activity.replyList.size() == 0) {
                    activity.commentCountText.setText(String
                            .valueOf("评论"));
                } else {
                    activity.commentCountText.setText(String
                            .valueOf(activity.replyList.size()));
                }
                activity.replyAdapter.notifyDataSetChanged();
            }
        }


        // This runs after a failed delete as well, so the stored count and the broadcast always
        // reflect the current list size.
        if (DynamicEventHolder.currentEvent != null) {
            DynamicEventHolder.currentEvent.PingLunCount = String.valueOf(activity.replyList
                    .size());
        }


        Intent intent = new Intent(
                "receiver_refresh_dongtan_data");
        intent.putExtra("position", activity.position);
        intent.putExtra("PingLunCount", String.valueOf(activity.replyList.size()));
        intent.putExtra("dianzanCount",
                String.valueOf(activity.sortedCommentList.size()));
        intent.putExtra("zhaopianqiangid", activity.photoId);
        activity.sendBroadcast(intent);


    }

    /**
     * An error leaves the list, the label and the counts unchanged and sends no broadcast.
     */
    @Override
    public void onError() {

    }

    /**
     * The payload must be a String, or this cast throws.
     */
    @Override
    public void onSuccess(Object object) {
        onResult((String) object);
    }
}
