/*
 * Handles taps on the product list of SelectBottomItemIndustryActivity: a guest gets the login
 * dialog, and a logged-in user is sent to ShowNetPagesActivity with a product detail URL built
 * from the tapped product's ProductID and AccountID and the session's userCustomerId, plus those
 * values and the product image as extras.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class DatalistItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectBottomItemIndustryActivity activity;

    DatalistItemClickListener(SelectBottomItemIndustryActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!MChatApplication.getInstance().isLogin) {
            //没有登录时弹出登录框
            AppHelper.showDefaultLoginDialog(activity);
        } else {
            // Positions 0, 1 and 2 are not product rows and are ignored.
            if (position == 0 || position <= 2) {
                return;
            }
            // Subtracting 3 maps the list position to an index in datalistItems, so tapping
            // position 5 reads datalistItems.get(2).
            int positions = position - 3;
            Intent intent = new Intent(activity.context, ShowNetPagesActivity.class);
            intent.putExtra("url", ApiUrls.productDetailUrl + "ProductId=" + activity.datalistItems.get(positions).getProductID() + "&SoleAccountId="
                    + activity.datalistItems.get(positions).getAccountID() + "&SoleUserId=" + UserSession.getInstance().userCustomerId);

            intent.putExtra("isO2OBulk", true);
            intent.putExtra("AccountID", activity.datalistItems.get(positions).getAccountID() + "");
            intent.putExtra("ProductImage", activity.datalistItems.get(positions).getProductImage());
            intent.putExtra("ShangQingID", activity.datalistItems.get(positions).getProductID() + "");
            activity.startActivity(intent);
            Logger.info("msg", ">>>>>>>>>>>shangQingID===" + activity.datalistItems.get(positions).getProductID());
        }
    }
}
