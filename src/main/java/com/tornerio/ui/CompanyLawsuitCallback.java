/*
 * Receives a CompanyLawsuitResponse, parsed by the HttpCallback base, for one page of
 * CompanyLawsuitActivity's lawsuit list. It appends the page's items and reports the page as
 * finished. On failure, it rolls the activity's pageNum back by one.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CompanyLawsuitResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class CompanyLawsuitCallback  extends HttpCallback {

    private final CompanyLawsuitActivity activity;

    CompanyLawsuitCallback( CompanyLawsuitActivity activity) {
        super(CompanyLawsuitResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applyLawsuitResponse((CompanyLawsuitResponse) jsonData);
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // Page 1 is never rolled back; a failed page 2 returns pageNum to 1 and marks it finished.
        if (activity.pageNum > 1) {
            activity.pageNum--;
            activity.recyclerView.onLoadFinished(activity.pageNum);
        }
    }

    public void applyLawsuitResponse(CompanyLawsuitResponse response) {

        // This only tests that a list is present, not its size or a success flag. An empty list on
        // page 1 appends nothing but still takes this branch, so the empty view is not shown.
        if (response != null && response.getTypes() != null && response.getTypes().getLawsuit() != null) {
            activity.lawsuitList.addAll(response.getTypes().getLawsuit());
            activity.lawsuitAdapter.notifyDataSetChanged();
            activity.recyclerView.onLoadFinished(activity.pageNum);
        } else {

            // The empty view appears only when the first page's response lacks the list.
            if (activity.pageNum == 1) {
                activity.showEmptyView("暂无法院判决");
            } else {
                activity.recyclerView.onLoadFinished(activity.pageNum);
            }
        }
    }

}
