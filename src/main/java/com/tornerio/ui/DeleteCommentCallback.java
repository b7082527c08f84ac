package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

/**
 * Removes the deleted comment from the list once the server confirms it.
 */
class DeleteCommentCallback extends HttpCallback {

    final ShangyezixunDetailActivity activity;

    DeleteCommentCallback(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    public void handleDeleteResult(String ret) {
        if ("1".equals(ret)) {
            // Removes by the index chosen on tap, so the list must not change between the tap and
            // the reply.
            activity.commentList.remove(activity.selectedCommentIndex);
            activity.messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleDeleteResult((String) result);
    }

    @Override
    public void onError() {
        // No action needed
    }
}
