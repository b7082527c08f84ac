/*
 * Opens the product detail page for a tapped row when the user is logged in, and shows the default
 * login dialog otherwise; the row position is used directly as the productList index, unlike
 * HeaderProductItemClickListener, which subtracts two header rows.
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
 * ListView item click handler that navigates to product detail page.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final HotProductActivity activity;

    ProductItemClickListener(HotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (MChatApplication.getInstance().isLogin) {
            Intent intent = new Intent(activity.context, ShowNetPagesActivity.class);
            // The URL calls GetProductDetail with the row's product id, its account id as
            // SoleAccountId and the current user's customer id as SoleUserId; the extras repeat
            // account id, image and product id for the detail screen.
            intent.putExtra("url", ApiUrls.productServiceUrl + "Method=" + "GetProductDetail" +
                    "&productId=" + activity.productList.get(position).getProductID() +
                    "&SoleAccountId=" + activity.productList.get(position).getAccountID() +
                    "&SoleUserId=" + UserSession.getInstance().userCustomerId);

            intent.putExtra("isO2OBulk", true);
            intent.putExtra("AccountID", "" + activity.productList.get(position).getAccountID());
            intent.putExtra("ProductImage", activity.productList.get(position).getProductImage());
            intent.putExtra("ShangQingID", "" + activity.productList.get(position).getProductID());

            activity.startActivity(intent);
        } else {
            AppHelper.showDefaultLoginDialog(activity);
        }
    }
}
