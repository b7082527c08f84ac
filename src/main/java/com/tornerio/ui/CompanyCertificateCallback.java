/*
 * Loads the company's certificate images for the company info screen. The response is parsed as a
 * list of CompanyCertificateResponse and stored on the activity. Each image URL is then appended
 * to imageUrls before refreshImageGrid redraws the grid.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.widget.Toast;

import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class CompanyCertificateCallback extends HttpCallback {
    final CompanyInfoActivity activity;

    CompanyCertificateCallback(CompanyInfoActivity activity) {
        // An anonymous TypeReference subclass keeps the generic List element type, which a plain
        // class literal cannot carry.
        super(new TypeReference<List<CompanyCertificateResponse>>() {}.getType());
        this.activity = activity;
    }

    public void onCertificatesLoaded(List<CompanyCertificateResponse> list) {
        // A null or empty list leaves everything unchanged, including the loading dialog, which
        // then stays open.
        if (list != null && list.size() > 0) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.certificateList = (ArrayList)list;
            if (activity.certificateList == null || activity.certificateList.size() == 0) {
                return;
            }
            // URLs go into imageUrls in the same order as certificateList, so an index into one
            // matches the other.
            for (int i = 0; i < activity.certificateList.size(); ++i) {
                String imageUrl = activity.certificateList.get(i).getImg();
                activity.imageUrls.add(imageUrl);
            }
            activity.refreshImageGrid();
        }
    }

    @Override
    public void onError() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object) {
        this.onCertificatesLoaded((List) object);
    }
}
