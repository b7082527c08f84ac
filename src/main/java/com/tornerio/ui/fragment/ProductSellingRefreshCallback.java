/*
 * After a shelf status change succeeds, closes whichever confirm dialog was used, clears the
 * selection, flags the activity as having a pending change, and reloads the selling list from page
 * 1.
 */
package com.tornerio.ui.fragment;

import android.widget.Toast;

import com.tornerio.bean.response.CommonResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ProductSellingRefreshCallback extends HttpCallback {

    final ProductSellingFragment owner;

    ProductSellingRefreshCallback(final ProductSellingFragment owner) {
        super(CommonResponse.class);
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Object result) {
        handleResult((CommonResponse) result);
    }

    @Override
    public void onError() {
        Toast.makeText(owner.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void handleResult(final CommonResponse result) {
        // The fragment's confirmDialog can be null here, hence the check.
        if (owner.confirmDialog != null) {
            owner.confirmDialog.dismiss();
        }
        // A row's own 下架/上架 asks in the adapter's dialog.
        owner.adapter.dismissShelfDialog();
        owner.adapter.resetSelection();
        owner.activity.hasPendingChange = true;
        owner.pageIndex = 1;
        // Clearing refreshing makes ProductSellingLoadCallback replace the list instead of keeping
        // the old products.
        owner.refreshing = false;
        owner.loadProducts();
    }
}
