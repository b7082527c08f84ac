/*
 * Caches the raw industry list JSON from the server in the local JSON cache under
 * ProductBeltIndustry.json; empty or null replies are skipped, so nothing is written for them.
 */
package com.tornerio.ui;

import android.text.TextUtils;

import com.tornerio.jsoncache.JsonCache;
import com.tornerio.utils.HttpCallback;

class ProductBeltIndustryCallback extends HttpCallback {
    final ProductBeltActivity activity;

    ProductBeltIndustryCallback(ProductBeltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        saveIndustryJson(result);
    }

    @Override
    public void onError() {

    }

    public void saveIndustryJson(String result) {
        if (!TextUtils.isEmpty(result)) {
            JsonCache.saveJson(result, "ProductBeltIndustry.json");
        }
    }

}
