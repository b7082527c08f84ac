/*
 * Opens a product's preview page from the belt detail grid. A logged-out user gets a login prompt.
 * A logged-in user gets ShowNetPagesActivity with the product's title, id, image, price, trade
 * flag and owner id as string extras, plus a preview URL built from the product id and the current
 * user's customer id.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class ProductItemClickListener2 implements View.OnClickListener {
    final ProductBeltDetailAdapter adapter;
    final ProductByMidIndustryResponse.TypesEntity.ProductListEntity entity;

    ProductItemClickListener2(ProductBeltDetailAdapter adapter, ProductByMidIndustryResponse
            .TypesEntity.ProductListEntity item) {
        this.adapter = adapter;
        this.entity = item;
    }

    @Override
    public void onClick(View v) {
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showLoginDialog(adapter.activity, "要先登录才能查看详情哦");
        } else {
            Intent intent = new Intent(adapter.activity.context, ShowNetPagesActivity.class);
            String name = entity.getShangQingTitle();
            String productId = entity.getShangQingID() + "";
            String image = entity.getShangQingImg1();
            // Numeric fields are passed as strings by concatenating them with "", so IsTrad 1
            // becomes "1".
            String price = entity.getPrice() + "";
            int isTrad = entity.getIsTrad();
            intent.putExtra("ProductImage", image);
            intent.putExtra("ProductName", name);
            intent.putExtra("ShangQingID", productId);
            intent.putExtra("ProductPrice", price + "");
            intent.putExtra("IsTrad", isTrad + "");
            intent
                    .putExtra("UserCustomerId", entity.getUserCustomerId() + "");
            // isBeltProduct tells the opened page that it was launched from a product belt list.
            intent.putExtra("isBeltProduct", true);
            intent.putExtra("url", ApiUrls.productPreviewUrl + entity.getShangQingID()
                    + "&MyUserCustomerId=" + UserSession
                    .getInstance().userCustomerId + "&IsPreview=1");
            adapter.activity.context.startActivity(intent);
        }
    }
}
