/*
 * Handles the reply to a cancel-like request. onSuccess casts the response to a String and passes
 * it to onLikeCancelled, which clears the activity's unlikeInProgress flag and shows a toast when
 * a context exists. It then broadcasts receiver_refresh_dongtan_data with the position, the photo
 * id and the current reply and like counts.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;

class CancelLikeCallback extends HttpCallback {

    final ZhaopianqiangMainActivity activity;

    CancelLikeCallback(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    public void onLikeCancelled(String result) {
        activity.unlikeInProgress = false;

        if (activity.context != null) {
            Toast.makeText(activity.context, "取消点赞", Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent("receiver_refresh_dongtan_data");
        intent.putExtra("position", activity.position);
        intent.putExtra("zhaopianqiangid", activity.photoId);
        intent.putExtra("PingLunCount", String.valueOf(activity.replyList.size()));
        intent.putExtra("dianzanCount", String.valueOf(activity.sortedCommentList.size()));
        activity.sendBroadcast(intent);
    }

    /**
     * Leaves unlikeInProgress set, because only onLikeCancelled clears it.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object response) {
        onLikeCancelled((String) response);
    }
}
