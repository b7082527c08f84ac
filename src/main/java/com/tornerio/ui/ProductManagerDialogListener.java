/*
 * Listener for the reclassify dialog of the product manager. Choosing a series stores its id in
 * activity.imageName. The confirm button checks that a series and at least one product on the
 * current page are chosen, then builds the reclassify URL and passes it to loadCategoryData.
 * Cancel only dismisses the dialog. The create button opens an ImageUploadDialog for a new
 * category with the activity as its listener.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.dialog.ImageUploadDialog;
import com.tornerio.dialog.ProductCategoryListener;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

class ProductManagerDialogListener implements ProductCategoryListener
{
    final ProductManagerActivity activity;

    ProductManagerDialogListener(ProductManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {
        activity.reclassifyDialog.dismiss();
    }

    @Override
    public void onSeriesSelected(String seriesId)
    {
        // The series id is kept in the imageName field, and onRightClick reads it back from there.
        activity.imageName = seriesId;
    }

    @Override
    public void onRightClick()
    {
        if (StringUtils.isEmpty(activity.imageName))
        {
            Toast.makeText(activity.activity, "请选择商品分类", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Starts empty, so a page other than 0 or 1 falls through to the "select products"
            // toast below.
            String productIds = "";
            switch(activity.currentPage)
            {
                case 0:
                    productIds = activity.sellingFragment.getCheckedIds();
                    break;
                case 1:
                    productIds = activity.underShelfFragment.getCheckedIds();
                    break;
            }

            if(StringUtils.isEmpty(productIds))
            {
                Toast.makeText(activity.activity, "请选择要重新分类的商品", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Every value is appended as it stands, so the string returned by getCheckedIds
                // goes after ProductIDs= exactly as returned; the result arrives later in
                // CategorySaveCallback.
                String savePath = ApiUrls.RECLASSIFY_PRODUCTS_URL + "&ProductSeriesID=" + activity.imageName + "&ProductIDs=" + productIds + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey;
                activity.loadCategoryData(savePath);
            }

        }
    }

    @Override
    public void onCreateClick()
    {
        // The flag is reset before the dialog opens, and the dialog reports back to the activity,
        // not to this listener.
        activity.isPhotoForCategory = false;

        activity.categoryDialog = new ImageUploadDialog(activity);
        activity.categoryDialog.setListener(activity);
        activity.categoryDialog.setTitle(R.string.create_new_category);
        activity.categoryDialog.setButtonTexts(activity.getResources().getString(R.string.cannal), activity.getResources().getString(R.string.confirm));
        activity.categoryDialog.show();
    }
}
