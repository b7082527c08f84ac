/*
 * Handles the HTTP result of deleting a comment. A result of "1" removes the entry at the
 * activity's replyIndex from commentList and refreshes the adapter. Errors do nothing.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class AboutmeDeleteCallback extends HttpCallback {
    final AboutmeItemShowActivity activity;

    AboutmeDeleteCallback(AboutmeItemShowActivity activity) {
        this.activity = activity;
    }

    public void onDeleteResult(String result) {
        if ("1".equals(result)) {
            // replyIndex must already point at the deleted comment when the result arrives,
            // because it is the only thing that picks the row to remove.
            activity.commentList.remove(activity.replyIndex);
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object object) {
        this.onDeleteResult((String) object);
    }
}
