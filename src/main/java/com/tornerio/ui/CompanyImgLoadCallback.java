/*
 * Applies a freshly loaded list of company photos to the photo screen. It closes the progress
 * dialog, replaces certificates, clears selectedIds and rebuilds certificateImages in the same
 * order. It then either refreshes or creates the CertificateGridAdapter. The title-bar button
 * shows only when photos exist and isOtherCompany is false, and it is hidden whenever the list
 * comes back empty.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.CertificateGridAdapter;
import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class CompanyImgLoadCallback extends HttpCallback {
    final CompanyImgActivity activity;

    CompanyImgLoadCallback(CompanyImgActivity activity) {
        // The TypeReference keeps the List element type, so the parsed object can be cast to a
        // list of CompanyCertificateResponse.
        super(new TypeReference<List<CompanyCertificateResponse>>() {}.getType());
        this.activity = activity;
    }

    public void onCertificateListLoaded(List<CompanyCertificateResponse> list) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (list != null && list.size() > 0) {
            // Selections are dropped whenever a list arrives, so select-mode state never refers to
            // entries of the previous list.
            activity.selectedIds.clear();
            // The old list object is emptied before the field points at the response list, so any
            // other holder of the old list now sees it empty.
            activity.certificates.clear();
            activity.certificates = (ArrayList)list;
            int count = activity.certificates.size();
            if (count > 0 && !activity.isOtherCompany) {
                activity.rightTitleText.setVisibility(View.VISIBLE);
            } else {
                activity.rightTitleText.setVisibility(View.GONE);
            }
            if (activity.certificateImages != null) {
                activity.certificateImages.clear();
            }
            for (int i = 0; i < count; ++i) {
                activity.certificateImages.add(activity.certificates.get(i).getImg());
            }
            // The adapter is built once, with the screen width and isOtherCompany; later loads
            // only replace its items.
            if (activity.certificateAdapter != null) {
                activity.certificateAdapter.replaceAll(activity.certificates);
                activity.certificateAdapter.notifyDataSetChanged();
            } else {
                activity.certificateAdapter = new CertificateGridAdapter(activity.context, activity.certificates, activity.screenWidth, activity.isOtherCompany);
                activity.gridView.setAdapter(activity.certificateAdapter);
            }
        } else {
            // An empty result clears the lists only if an adapter already exists. Before the first
            // successful load the grid has no adapter at all.
            if (activity.certificateAdapter != null) {
                activity.selectedIds.clear();
                activity.certificates.clear();
                activity.certificateAdapter.replaceAll(activity.certificates);
                activity.certificateAdapter.notifyDataSetChanged();
            }
            activity.rightTitleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object) {
        this.onCertificateListLoaded((List) object);
    }
}
