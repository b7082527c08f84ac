/*
 * Handles a tap on a product row in a list with two header rows: a logged-in user goes to the
 * product detail page in ShowNetPagesActivity, and anyone else sees the default login dialog.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

/**
 * Product item click handler for a list whose positions are offset by two header rows.
 */
class HeaderProductItemClickListener implements AdapterView.OnItemClickListener {

    final HotProductActivity activity;

    HeaderProductItemClickListener(HotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (MChatApplication.getInstance().isLogin) {
            // Subtracts the two header rows to get the productList index: position 2 is product 0,
            // position 5 is product 3.
            int index = position - 2;
            Intent intent = new Intent(activity.context, ShowNetPagesActivity.class);
            // The detail URL names the GetProductDetail method with the product id, the product's
            // account id and the current user's customer id; account id, image and product id are
            // also passed as separate extras.
            intent.putExtra("url", ApiUrls.productServiceUrl + "Method=" + "GetProductDetail" +
                    "&productId=" + activity.productList.get(index).getProductID() +
                    "&SoleAccountId=" + activity.productList.get(index).getAccountID() +
                    "&SoleUserId=" + UserSession.getInstance().userCustomerId);
            intent.putExtra("isO2OBulk", true);
            intent.putExtra("AccountID", "" + activity.productList.get(index).getAccountID());
            intent.putExtra("ProductImage", activity.productList.get(index).getProductImage());
            intent.putExtra("ShangQingID", "" + activity.productList.get(index).getProductID());
            activity.startActivity(intent);
        } else {
            AppHelper.showDefaultLoginDialog(activity);
        }
    }
}
