/*
 * Handles the result of one page request for company jobs made by CompanyJobActivity. The
 * HttpCallback base is given CompanyJobBean as the target type and passes the parsed object to
 * onSuccess. Results are appended to the activity's jobList, and the recycler is told which page
 * finished. A failure rolls the activity's pageIndex back.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.CompanyJobBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class CompanyJobCallback extends HttpCallback{

    private final CompanyJobActivity activity;

    CompanyJobCallback(CompanyJobActivity activity) {
        super(CompanyJobBean.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applyJobResponse((CompanyJobBean) jsonData);
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        // Page 1 is not rolled back, so pageIndex stays at 1 or above; for a failed page 3, the
        // index returns to 2, the last page that loaded.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
            activity.recyclerView.onLoadFinished(activity.pageIndex);
        }
    }

    public void applyJobResponse(CompanyJobBean response) {
        // A missing level, a false success flag or an empty job list all count as no data.
        if (response != null && response.isIsSuccess() && response.getTypes() != null && response.getTypes().getJobs() != null && response.getTypes().getJobs().size() > 0) {

            activity.jobList.addAll(response.getTypes().getJobs());
            activity.jobAdapter.notifyDataSetChanged();
            activity.recyclerView.onLoadFinished(activity.pageIndex);
        } else {
            // No data on the first page means the company has no jobs at all; on a later page, it
            // just ends the loading state.
            if (activity.pageIndex == 1) {
                activity.showEmptyView("暂无企业招聘");
            } else {
                activity.recyclerView.onLoadFinished(activity.pageIndex);
            }
        }
    }
}
