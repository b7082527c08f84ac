/*
 * Receives the parsed ProductBeltIndustry data and copies it into the filter popup's lists.
 */
package com.tornerio.popup;

import com.tornerio.bean.response.ProductBeltIndustryResponse;
import com.tornerio.bean.response.ProductBeltIndustryResponse.ContentBean.DataInfoBean;
import com.tornerio.utils.HttpCallback;

import java.util.LinkedHashSet;

class ProvinceDataCallback extends HttpCallback {
    final FilterPopupWindow popup;

    ProvinceDataCallback(FilterPopupWindow popup) {
        super(ProductBeltIndustryResponse.class);
        this.popup = popup;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((ProductBeltIndustryResponse) response);
    }

    /**
     * Only a response with a non-empty data list changes anything. dataInfos is replaced. Province
     * names are deduplicated in first-seen order, so records for A, B, A add A then B, and they
     * are appended to provinces without clearing it first.
     */
    public void handleResponse(ProductBeltIndustryResponse response) {
        if (response != null && response.getContent() != null && response.getContent().getDataInfo() != null
                && response.getContent().getDataInfo().size() > 0) {
            popup.dataInfos.clear();
            popup.dataInfos.addAll(response.getContent().getDataInfo());
            LinkedHashSet<String> pros = new LinkedHashSet<String>();
            for (DataInfoBean dataInfo : popup.dataInfos) {
                pros.add(dataInfo.getShengFen());
            }
            popup.provinces.addAll(pros);
        }
    }

    /**
     * Failures are ignored, which leaves the province list as it was.
     */
    @Override
    public void onError() {

    }

}
