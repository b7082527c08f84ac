/*
 * HTTP callback for reclassifying the selected products into a series. On success it closes the
 * reclassify dialog, clears the selection on the current page, leaves batch editing and reloads
 * the categories. On a failed response or a network error it only shows a toast. The superclass is
 * told to parse replies into CommonPublicResponse.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.CommonPublicResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class CategorySaveCallback extends HttpCallback
{
    final ProductManagerActivity activity;

    CategorySaveCallback(ProductManagerActivity activity)
    {
        super(CommonPublicResponse.class);
        this.activity = activity;
    }

    public void handleCategorySaved(CommonPublicResponse response)
    {
        // A null body and IsSuccess false are handled alike, and the dialog stays open so the user
        // can retry.
        if (response == null || !response.IsSuccess)
        {
            Toast.makeText(activity.activity, "分类失败", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.reclassifyDialog.dismiss();
        // The field is cleared after dismissing, so ProductManagerHandler's null check stops it
        // reloading categories into a closed dialog.
        activity.reclassifyDialog = null;

        activity.showAddProductBar();

        // Only pages 0 and 1 have a selection to clear; any other page skips this step.
        switch (activity.currentPage){
            case 0:
                activity.sellingFragment.clearSelection();
                break;
            case 1:
                activity.underShelfFragment.clearSelection();
                break;
        }

        activity.batchEditing = false;
        activity.categoryFragment.loadCategories();

        Toast.makeText(activity.activity, "分类成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError()
    {
        Toast.makeText(activity.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response)
    {
        this.handleCategorySaved((CommonPublicResponse)response);
    }
}
