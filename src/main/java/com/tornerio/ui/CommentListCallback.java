/*
 * Fills GroupDongTaiActivity's commentList from the comment-list response. It copies the entries
 * in reverse order, updates the count label and list selector, and finally dismisses the loading
 * dialog.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.InverstigateCommentResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.List;

class CommentListCallback extends HttpCallback {

    private final GroupDongTaiActivity activity;

    CommentListCallback(GroupDongTaiActivity activity) {
        // The anonymous TypeReference subclass captures List<InverstigateCommentResponse> as a
        // Type, which is what the HttpCallback constructor receives.
        super(new TypeReference<List<InverstigateCommentResponse>>() {}.getType());
        this.activity = activity;
    }

    public void onCommentsLoaded(List<InverstigateCommentResponse> gList) {
        activity.commentList.clear();
        // Iterating from the end reverses the server order, so a response of [A, B, C] becomes
        // commentList [C, B, A].
        for (int i = gList.size() - 1; i >= 0; i--) {
            activity.commentList.add(gList.get(i));
        }
        if (gList != null) {
            gList.clear();
        }
        if (activity.commentList == null || activity.commentList.size() == 0) {
        } else {
            // The count shown comes from getCunt of the first stored entry, which is the last
            // element of the response. When no comments are stored, the label and selector keep
            // their previous state.
            activity.commentCountText.setText(activity.commentList.get(0).getCunt());
            activity.commentListView.setSelector(R.color.translant);
            activity.commentListView.getSelector().setAlpha(100);
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError() {
        // Empty callback
    }

    @Override
    public void onSuccess(Object result) {
        onCommentsLoaded((List<InverstigateCommentResponse>) result);
    }
}
