/*
 * Receives the product belt data loaded by ProductBeltPopup and fills the popup's shared lists. A
 * non-empty response replaces dataInfos, rebuilds regionNames for the selected province, then
 * fills the industry list for one region.
 */
package com.tornerio.popup;

import com.tornerio.bean.response.ProductBeltIndustryResponse;
import com.tornerio.utils.HttpCallback;

class ProductBeltCallback extends HttpCallback {

    ProductBeltCallback(ProductBeltPopup productBeltPopup) {
        super(ProductBeltIndustryResponse.class);
        popup = productBeltPopup;
    }

    @Override
    public void onSuccess(Object productBeltIndustryResponse) {
        handleResponse((ProductBeltIndustryResponse) productBeltIndustryResponse);

    }

    public void handleResponse(ProductBeltIndustryResponse response) {
        // A null or empty response, like an error, leaves the popup's lists as they were.
        if (response != null && response.getContent() != null && response.getContent().getDataInfo() != null && response.getContent().getDataInfo().size() > 0) {
            popup.dataInfos.clear();
            popup.dataInfos.addAll(response.getContent().getDataInfo());
            // Shows the regions of the preselected province, then the industries of the
            // preselected region, or of its first region when none of them is preselected.
            popup.fillRegions(popup.selectedProvince);
            if (popup.regionNames != null && popup.regionNames.size() > 0) {
                // With selectedRegion still empty, for example, the check fails and
                // regionNames.get(0) is used.
                popup.fillIndustries(popup.regionNames.contains(popup.selectedRegion) ? popup.selectedRegion : popup.regionNames.get(0));
            }
        }
    }

    @Override
    public void onError() {

    }

    final ProductBeltPopup popup;
}
