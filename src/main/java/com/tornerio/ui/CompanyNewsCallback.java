/*
 * Handles one page of company news for CompanyNewsActivity. The HttpCallback base parses the
 * response into a CompanyNewsBean. Items are appended to the activity's newsList, the adapter is
 * refreshed and the recycler is told which page finished. On failure, the activity's pageIndex is
 * rolled back.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.CompanyNewsBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class CompanyNewsCallback extends HttpCallback {

    private final CompanyNewsActivity activity;

    CompanyNewsCallback(CompanyNewsActivity activity) {
        super(CompanyNewsBean.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applyNewsResponse((CompanyNewsBean) jsonData);
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // The first page is not rolled back; a failed page 4 sets pageIndex to 3 and reports that
        // page as finished.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
            activity.recyclerView.onLoadFinished(activity.pageIndex);
        }
    }

    public void applyNewsResponse(CompanyNewsBean response) {
        // A null response, a false success flag, a missing level or an empty news list all fall to
        // the no-data branch.
        if (response != null && response.isIsSuccess() && response.getTypes() != null && response.getTypes().getNews() != null && response.getTypes().getNews().size() > 0) {

            activity.newsList.addAll(response.getTypes().getNews());
            activity.newsAdapter.notifyDataSetChanged();
            activity.recyclerView.onLoadFinished(activity.pageIndex);
        } else {
            // Only the first page shows the empty view; on later pages, running out of news just
            // ends the loading state.
            if (activity.pageIndex == 1) {
                activity.showEmptyView("暂无企业新闻");
            } else {
                activity.recyclerView.onLoadFinished(activity.pageIndex);
            }
        }
    }
}
