/*
 * Handles the banner request. The loading dialog is closed on success and on error, and a
 * successful reply with at least one ad replaces the activity's adList and calls refreshBanner.
 */
package com.tornerio.ui;

import com.tornerio.bean.ElectronicsBannerBean;
import com.tornerio.utils.HttpCallback;

class ElectronicsBannerLoadListener extends HttpCallback {
    final ElectronicsActivity activity;

    ElectronicsBannerLoadListener(ElectronicsActivity activity) {
        super(ElectronicsBannerBean.class);
        this.activity = activity;
    }

    public void loadBanner(ElectronicsBannerBean response) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // A false success flag, missing types or an empty ad list leaves the current banner as it
        // is; response itself must not be null here.
        if (response.isIsSuccess() && response.getTypes() != null && response.getTypes().getAdData() != null && response.getTypes().getAdData().size() > 0) {
            activity.adList = response.getTypes().getAdData();
            activity.refreshBanner();
        }
    }

    @Override
    public void onError() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(Object t) {
        loadBanner((ElectronicsBannerBean) t);
    }


}
