/*
 * Handles the ads and industry belt response for the product belt screen: a non-empty belt list
 * replaces the activity's industryList, and a non-empty ad list is appended to ads and then
 * triggers a product search.
 */
package com.tornerio.ui;

import com.tornerio.bean.response.ProductAdResponse;
import com.tornerio.utils.HttpCallback;

class ProductBeltAdCallback extends HttpCallback {
    final ProductBeltActivity activity;

    ProductBeltAdCallback(ProductBeltActivity activity) {
        super(ProductAdResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ProductAdResponse response = (ProductAdResponse) o;
        onAdLoaded(response);
    }

    @Override
    public void onError() {

    }

    public void onAdLoaded(ProductAdResponse response) {
        //设置产业带
        if (response != null && response.getTypes() != null && response.getTypes().getChanyedai
                () != null && response.getTypes().getChanyedai().size() >0) {
            activity.industryList.clear();
            activity.industryList.addAll(response.getTypes().getChanyedai());
        }
        if (response != null && response.getTypes() != null && response.getTypes().getAds() !=
                null && response.getTypes()
                .getAds().size() >0) {
            // The product search starts only when ads came back; a response with no ads never
            // requests the product list from here.
            activity.ads.addAll(response.getTypes().getAds());
            //请求产品列表数据
            activity.searchProducts();
        }
    }
}
