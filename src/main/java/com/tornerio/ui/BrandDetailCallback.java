/*
 * Turns the brand detail HTTP response into screen state. onSuccess casts the parsed object and
 * hands it to showBrandDetail, which either installs a BrandDetailAdapter or falls back to the
 * activity's empty view. The loading dialog is dismissed first on every path, including errors.
 */
package com.tornerio.ui;

import com.tornerio.adapter.BrandDetailAdapter;
import com.tornerio.bean.response.BrandDetailResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class BrandDetailCallback extends HttpCallback {
    final CompanyBrandDetailActivity activity;

    BrandDetailCallback(CompanyBrandDetailActivity activity) {
        // The response class is handed to HttpCallback, and onSuccess casts its object to that
        // same type.
        super(BrandDetailResponse.class);
        this.activity = activity;
    }

    public void showBrandDetail(BrandDetailResponse brandDetailResponse) {
        activity.loadingDialog.dismiss();
        // Only a response with a non-null branddetail section is shown; anything else, including a
        // null response, goes to the empty view.
        if (brandDetailResponse != null && brandDetailResponse.getTypes() != null && brandDetailResponse.getTypes().getBranddetail() != null) {
            activity.recyclerView.setAdapter(new BrandDetailAdapter(brandDetailResponse, activity));
            return;
        }
        // A non-empty server message replaces emptyMessage; otherwise whatever emptyMessage
        // already holds is shown.
        if (brandDetailResponse != null && brandDetailResponse.getMessage() != null && brandDetailResponse.getMessage().length() > 0) {
            activity.emptyMessage = brandDetailResponse.getMessage();
        }
        activity.showEmptyView();
    }

    @Override
    public void onError() {
        activity.loadingDialog.dismiss();
        activity.emptyMessage = activity.getResources().getString(R.string.connect_timeout_text);
        activity.showEmptyView();
    }

    @Override
    public void onSuccess(Object object) {
        this.showBrandDetail((BrandDetailResponse) object);
    }
}
