/*
 * Appends one page of brands to the activity's list and tells the paging RecyclerView the load has
 * finished. pageIndex counts from 1 and is read here. An error on a later page steps it back by
 * one so it again names the last page that loaded.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CompanyBrandResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class CompanyBrandListCallback
        extends HttpCallback {
    final CompanyBrandListActivity activity;

    CompanyBrandListCallback(CompanyBrandListActivity activity) {
        super(CompanyBrandResponse.class);
        this.activity = activity;
    }

    public void onBrandsLoaded(CompanyBrandResponse companyBrandResponse) {
        // A page counts as loaded only if its brand list is present and non-empty. New items are
        // appended to earlier pages, never replacing them.
        if (companyBrandResponse != null && companyBrandResponse.getTypes() != null && companyBrandResponse.getTypes().getBrand() != null && companyBrandResponse.getTypes().getBrand().size() > 0) {
            activity.brandList.addAll(companyBrandResponse.getTypes().getBrand());
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.onLoadFinished(activity.pageIndex);
            return;
        }
        // An empty first page shows the empty view with a fixed message, while an empty later page
        // just ends the load.
        if (activity.pageIndex == 1) {
            activity.showEmptyView("\u6682\u65e0\u5546\u6807");
            return;
        }
        activity.recyclerView.onLoadFinished(activity.pageIndex);
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
            activity.recyclerView.onLoadFinished(activity.pageIndex);
        }
    }

    @Override
    public void onSuccess(Object object) {
        this.onBrandsLoaded((CompanyBrandResponse) object);
    }
}
