/*
 * Handles the outcome of a delete request. Failure and success both dismiss the loading dialog and
 * call onHide, and the response text is never inspected.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class DeleteCallback extends HttpCallback {
    final TimelineAlbumActivity activity;

    DeleteCallback(TimelineAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.loadingDialog.dismiss();
        activity.onHide();
    }

    public void onDeleteResult(String result) {

        activity.loadingDialog.dismiss();
        activity.onHide();
    }

    @Override
    public void onSuccess(Object object) {
        onDeleteResult((String) object);
    }
}
