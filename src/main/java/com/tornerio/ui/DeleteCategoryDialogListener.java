/*
 * Button handler for the delete confirmation dialog built by ProductCategoryLongClickListener: the
 * left button only dismisses the dialog, and the right one sends the delete request for the chosen
 * category.
 */
package com.tornerio.ui;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class DeleteCategoryDialogListener implements ButtonClickListener {
    final ProductCategoryLongClickListener parent;
    final ProductCategoryResponse.TypesEntity.SeriesListEntity entity;

    DeleteCategoryDialogListener(ProductCategoryLongClickListener parent, ProductCategoryResponse.TypesEntity.SeriesListEntity item) {
        this.parent = parent;
        this.entity = item;
    }

    @Override
    public void onLeftClick() {
        parent.activity.dismissableDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        // The URL carries the category's ProductSeriesID plus the current user's customer id and
        // key, and it is handed to the activity's uploadImage method.
        parent.activity.uploadImage(ApiUrls.deleteCategoryUrl + "&ProductSeriesID=" + entity
                .ProductSeriesID + "&UserCustomerId=" + UserSession.getInstance
                ().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
    }
}
