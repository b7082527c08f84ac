/*
 * Loads the product category list for CompanyProductList. The HttpCallback base parses it through
 * a TypeReference for List<ProductCategoryResponse> so the element type survives erasure. On
 * success, it stores the list and sets categoryLoaded, which the title touch listener checks
 * before opening the category popup.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.widget.Toast;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.List;

class CompanyProductCategoryCallback extends HttpCallback {

    private final CompanyProductList activity;

    CompanyProductCategoryCallback(CompanyProductList activity) {
        super(new TypeReference<List<ProductCategoryResponse>>() {}.getType());
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applyCategoryList((List<ProductCategoryResponse>) jsonData);
    }

    @Override
    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void applyCategoryList(List<ProductCategoryResponse> response) {
        // A null result leaves categoryList and categoryLoaded unchanged.
        if (response != null) {
            activity.categoryList = response;
            activity.categoryLoaded = true;
        }
    }
}
