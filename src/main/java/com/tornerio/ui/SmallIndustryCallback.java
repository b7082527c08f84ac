/*
 * On a successful response, stores the small industry, brand and product model lists in static
 * fields of HotProductActivity, where every instance shares them; a failed response or a network
 * error keeps the lists already there.
 */
package com.tornerio.ui;

import com.tornerio.bean.HaveSmallIndustryBean;
import com.tornerio.utils.HttpCallback;

/**
 * HttpCallback for loading small industry/brand/prodmodel.
 */
class SmallIndustryCallback extends HttpCallback {

    final HotProductActivity activity;

    SmallIndustryCallback(HotProductActivity activity) {
        super(HaveSmallIndustryBean.class);
        this.activity = activity;
    }

    public void handleSmallIndustry(HaveSmallIndustryBean response) {
        if (response.isIsSuccess()) {
            HotProductActivity.smallIndustryList = response.getTypes().getSmallIndustry();
            HotProductActivity.brandList = response.getTypes().getBrand();
            HotProductActivity.prodmodelList = response.getTypes().getProdmodel();
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleSmallIndustry((HaveSmallIndustryBean) t);
    }

    @Override
    public void onError() {
    }
}
