/*
 * HTTP callback for ProductCategoryFragment that asks the base callback to parse results as
 * CommonResponse. Both the parsed response and an error reach this class, and neither leads to any
 * action.
 */
package com.tornerio.ui.fragment;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;

class ProductCategorySaveCallback extends HttpCallback {

    final ProductCategoryFragment fragment;

    ProductCategorySaveCallback(ProductCategoryFragment fragment) {
        super(CommonResponse.class);
        this.fragment = fragment;
    }

    public void handleSaveResponse(CommonResponse response) {

    }

    @Override
    public void onSuccess(Object data) {
        handleSaveResponse((CommonResponse) data);
    }

    @Override
    public void onError() {

    }
}
