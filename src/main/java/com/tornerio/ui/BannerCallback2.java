/*
 * HTTP callback that parses the reply as a BannerBean. When the reply is successful and carries a
 * data list, it appends those entries to the activity's bannerList and asks the activity to build
 * the banner.
 */
package com.tornerio.ui;

import com.tornerio.bean.BannerBean;
import com.tornerio.utils.HttpCallback;

class BannerCallback2 extends HttpCallback {


    final NewPurchaseTimelyActivity activity;

    BannerCallback2(NewPurchaseTimelyActivity activity) {
        super(BannerBean.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        applyBanner((BannerBean) result);
    }


    public void applyBanner(BannerBean banner) {
        // Every level of the reply is checked before use, so a partial reply adds nothing and
        // initBanner is not called.
        if (null != banner && banner.isIsSuccess() && null != banner.getTypes() && null != banner.getTypes().getDatalist() ) {
            activity.bannerList.addAll(banner.getTypes().getDatalist());
            activity.initBanner();
        }

    }


    /**
     * A failed request leaves bannerList and the banner as they were.
     */
    @Override
    public void onError() {

    }
}
