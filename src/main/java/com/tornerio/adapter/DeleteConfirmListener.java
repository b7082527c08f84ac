/*
 * Backs the delete confirmation dialog. The left button only closes it; the right one sends the
 * delete request for the series whose ID was tagged on the clicked delete button.
 */
package com.tornerio.adapter;

import android.view.View;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class DeleteConfirmListener implements ButtonClickListener {

    final ProductCategoryAdapter owner;
    final View view;

    DeleteConfirmListener(ProductCategoryAdapter owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onLeftClick() {
        owner.deleteDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        // Also saved on the adapter, replacing any ID left there by an earlier edit tap.
        owner.editingSeriesId = (String) view
                .getTag(R.id.product_series_id);
        String url = ApiUrls.DELETE_PRODUCT_SERIES_URL +
                "&ProductSeriesID=" + owner.editingSeriesId +
                "&UserCustomerId=" + UserSession.getInstance().userCustomerId +
                "&UserKey=" + MChatApplication.getInstance().UserKey;
        owner.deleteSeries(url);
    }

}
