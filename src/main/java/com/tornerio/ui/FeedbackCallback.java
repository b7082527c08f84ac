/*
 * Handles the reply to a feedback submission. A reply of "1" shows the tips view and empties the
 * input, any other string shows a failure toast, and a request error shows a retry toast.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;

class FeedbackCallback extends HttpCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onFeedbackResult(String result) {
        // The progress dialog is closed whatever the response is.
        activity.progressDialog.dismiss();
        // A null reply also lands in the failure branch, because the constant is the object whose
        // equals is called.
        if ("1".equals(result)) {
            activity.tipsView.setVisibility(View.VISIBLE);
            activity.contentEdit.setText("");
        } else {
            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError() {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "反馈失败，请稍后再重新发送", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSuccess(Object o) {
        onFeedbackResult((String) o);
    }
}
