/*
 * Receives the product series list for CompanyProductList; the request starts on the first page of
 * tabType 0. Storing the list in categories and then requesting the category list chains the two
 * calls, so the category request starts only after series data has arrived.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.widget.Toast;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.List;

class CompanyProductSeriesCallback extends HttpCallback {

    private final CompanyProductList activity;

    CompanyProductSeriesCallback(CompanyProductList activity) {
        super(new TypeReference<List<ProductCategoryResponse>>() {}.getType());
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applySeriesList((List<ProductCategoryResponse>) jsonData);
    }

    @Override
    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void applySeriesList(List<ProductCategoryResponse> response) {
        // A null result stops the chain: categories stays as before, and the category request is
        // not sent.
        if (response != null) {
            activity.categories = response;
            activity.requestCategories(activity.baseUrl + activity.accountId);
        }
    }
}
