/*
 * Handles one page of patents for CompanyPatentActivity. The HttpCallback base parses the response
 * into a CompanyPatentResponse. New items are appended to patentList, the adapter is refreshed and
 * the recycler is told which page finished. A failed request rolls pageIndex back.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CompanyPatentResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class CompanyPatentCallback extends HttpCallback {

    private final CompanyPatentActivity activity;

    CompanyPatentCallback(CompanyPatentActivity activity) {
        super(CompanyPatentResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applyPatentResponse((CompanyPatentResponse) jsonData);
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // Page 1 is never rolled back; a failed page 2 returns pageIndex to 1 and marks that page
        // finished.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
            activity.recyclerView.onLoadFinished(activity.pageIndex);
        }
    }

    public void applyPatentResponse(CompanyPatentResponse response) {

        // No success flag is checked here; a present, non-empty patent list is enough.
        if (response != null && response.getTypes() != null && response.getTypes().getPatent() != null && response.getTypes().getPatent().size() > 0) {
            activity.patentList.addAll(response.getTypes().getPatent());
            activity.patentAdapter.notifyDataSetChanged();
            activity.recyclerView.onLoadFinished(activity.pageIndex);
        } else {

            // An empty result on page 1 shows the empty view; on a later page, it only ends
            // loading.
            if (activity.pageIndex == 1) {
                activity.showEmptyView("暂无专利");
            } else {
                activity.recyclerView.onLoadFinished(activity.pageIndex);
            }
        }
    }

}
