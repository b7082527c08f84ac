/*
 * Receives one page of products for CompanyProductList as a List<Product>, parsed through a
 * TypeReference. It closes the loading dialog and clears the activity's products when page 1
 * arrives, so a new filter starts from an empty list. It then hands the page to the activity's
 * handleProductList.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.widget.Toast;

import com.tornerio.bean.Product;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class CompanyProductListCallback extends HttpCallback {

    private final CompanyProductList activity;

    CompanyProductListCallback(CompanyProductList activity) {
        super(new TypeReference<List<Product>>() {}.getType());

        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applyProductList((List<Product>) jsonData);
    }

    @Override
    public void onError() {
        if(activity.loadingDialog!=null && activity.loadingDialog.isShowing()){
            activity.loadingDialog.dismiss();
        }

        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void applyProductList(List<Product> response) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // Clearing happens before handleProductList adds the page, so page 1 replaces the list
        // while later pages append to it.
        if (activity.pageIndex == 1) {
            activity.products.clear();
        }
        // On the first page of tabType 0, which neither filter message in the handler sets, it
        // also starts the series request; the series callback then starts the category request.
        if (activity.pageIndex == 1 && activity.tabType == 0) {
            activity.requestSeries(activity.baseUrl + activity.accountId);
        }
        activity.handleProductList((ArrayList) response);
    }
}
