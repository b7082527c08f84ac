/*
 * Runs after a product change on the keyword goods screen succeeds. It closes the adapter's shelf
 * dialog, clears the row selection, reruns the current keyword search, and broadcasts
 * receiver_refresh_product_manage_data to any receiver registered for it.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ProductRefreshCallback extends HttpCallback {

    final SearchByKeyGoodFragment owner;

    ProductRefreshCallback(final SearchByKeyGoodFragment owner) {
        super(CommonResponse.class);
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Object result) {
        handleResult((CommonResponse) result);
    }

    @Override
    public void onError() {
        Toast.makeText(owner.searchActivity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The response body is not inspected, so any decoded response counts as success.
     */
    public void handleResult(final CommonResponse result) {
        owner.adapter.dismissShelfDialog();
        owner.adapter.resetSelection();
        owner.onSearchSubmit(owner.keyword, "", "");
        Intent intent = new Intent("receiver_refresh_product_manage_data");
        owner.searchActivity.sendBroadcast(intent);
    }
}
