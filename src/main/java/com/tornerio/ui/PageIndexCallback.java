/*
 * Parses the string reply as the total topic count for AboutmeTopicsActivity and hides the
 * load-more control once the loaded topics match that total, for example 20 of 20; a network error
 * shows a timeout toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

/**
 * HttpCallback for loading the total count used for pagination.
 */
class PageIndexCallback extends HttpCallback {

    final AboutmeTopicsActivity activity;

    PageIndexCallback(AboutmeTopicsActivity activity) {
        this.activity = activity;
    }

    public void handlePageIndex(String result) {
        try {
            // A non-integer reply is caught and printed, leaving totalCount as it was.
            activity.totalCount = Integer.parseInt(result);
            if (activity.totalCount == activity.topics.size()) {
                activity.pullDownView.hideLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object t) {
        handlePageIndex((String) t);
    }

    @Override
    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }
}
