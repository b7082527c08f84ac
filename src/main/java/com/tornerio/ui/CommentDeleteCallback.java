/*
 * Handles the server reply to a comment delete request from GroupDongTaiActivity. The result is
 * cast to a String, and only the value "1" changes anything.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class CommentDeleteCallback extends HttpCallback {

    private final GroupDongTaiActivity activity;

    CommentDeleteCallback(GroupDongTaiActivity activity) {
        this.activity = activity;
    }

    public void onDeleteResult(String s) {
        if ("1".equals(s)) {
            activity.commentList.remove(activity.deletePosition);
            // The count is read back from the label and lowered by one, for example "5" becomes
            // "4". A label that is not a plain integer makes parseInt throw.
            int count = Integer.parseInt(activity.commentCountText.getText()
                    .toString().trim());
            activity.commentCountText.setText(count - 1 + "");
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError() {
        // Empty callback
    }

    @Override
    public void onSuccess(Object result) {
        onDeleteResult((String) result);
    }
}
