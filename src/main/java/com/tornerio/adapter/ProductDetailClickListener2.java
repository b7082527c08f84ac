/*
 * Opens a product's detail page when a product row in ProductListAdapter is tapped. A user who is
 * not logged in gets the login dialog and nothing else happens. A logged-in user gets the product
 * recorded in browse history, and then ShowNetPagesActivity starts with the product fields as
 * string extras plus a detail URL. The adapter's context is cast to Activity for the dialog and is
 * also used to start the activity.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailClickListener2 implements View.OnClickListener {

    final ProductByMidIndustryResponse.TypesEntity.ProductListEntity product;

    final ProductListAdapter adapter;


    ProductDetailClickListener2(ProductListAdapter adapter, ProductByMidIndustryResponse.TypesEntity.ProductListEntity product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (!MChatApplication.getInstance().isLogin)
            AppHelper.showLoginDialog((Activity) adapter.context, "要先登录才能查看详情哦");
        else {
            final Intent intent = new Intent(adapter.context, ShowNetPagesActivity.class);

            String productName = product.getShangQingTitle();
            String productId = product.getShangQingID() + "";
            String productImage = product.getShangQingImg1();
            String productPrice = product.getPrice() + "";
            int isTrad = product.getIsTrad();
            // History stores the inverse of IsTrad: 1 becomes 0, and 0 or any other value becomes
            // 1. The intent extra keeps the raw value.
            int isNotTrade = isTrad == 1 ? 0 : 1;


            intent.putExtra("ProductImage", productImage);
            intent.putExtra("ProductName", productName);
            intent.putExtra("ShangQingID", productId);
            intent.putExtra("ProductPrice", productPrice + "");
            intent.putExtra("IsTrad", isTrad + "");
            intent.putExtra("UserCustomerId", product.getUserCustomerId() + "");
            intent.putExtra("isProductDetail", true);

            JSONObject entity = new JSONObject();
            // If a put fails, the error is printed and the entry is still saved with the keys put
            // so far.
            try {
                entity.put("ProductImage", productImage);
                entity.put("ProductName", productName);
                entity.put("ShangQingID", productId);
                entity.put("ProductPrice", productPrice + "");
                entity.put("IsTrad", isNotTrade + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppHelper.saveHistoryEntry(entity.toString(), "search_product_search_browse", PreferenceManager.getDefaultSharedPreferences(adapter.context));
            // The detail URL is the base URL with the product ID appended, followed by the
            // seller's customer ID, the session user's ID and IsPreview=1.
            intent.putExtra("url", ApiUrls.PRODUCT_DETAIL_URL + product.getShangQingID() + "&UserCustomerId=" + product.getUserCustomerId() + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId + "&IsPreview=1");
            adapter.context.startActivity(intent);
        }

    }
}
