/*
 * A long press on a category row stores its position in activity.mode and opens a delete
 * confirmation EditDialog. DeleteCategoryDialogListener handles the dialog's buttons, and
 * DeleteCategoryCallback later removes the entry at the stored position.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.dialog.EditDialog;
import com.example.ui.R;

class ProductCategoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final ProductCategoryActivity activity;

    ProductCategoryLongClickListener(ProductCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mode = position;
        final ProductCategoryResponse.TypesEntity.SeriesListEntity item = (ProductCategoryResponse
                .TypesEntity.SeriesListEntity)parent
                .getAdapter().getItem(position);
        // 弹出提示框，确认删除分类吗？
        activity.dismissableDialog = new EditDialog(activity.activity);
        // The dialog is kept on the activity so the listener can dismiss it when the left button
        // is pressed.
        activity.dismissableDialog.setListener(new DeleteCategoryDialogListener(this, item));
        activity.dismissableDialog.setTitle(R.string.point_out);
        activity.dismissableDialog.setMessage("确认删除该条分类吗？");
        activity.dismissableDialog.setButtonTexts(activity.activity.getResources().getString(R
                .string.cancel), activity.activity
                .getResources().getString(R.string.confirm));
        activity.dismissableDialog.show();
        // Returning true consumes the long press, so the normal item click does not also fire for
        // it.
        return true;
    }
}
