/*
 * Handles the add-to-cart response for BusinessMsgSendActivity. Success and error both dismiss the
 * waiting dialog first, and then the server's Content code decides the outcome. The activity's
 * isAddToCart flag chooses between staying on the page with a toast and opening the cart page in
 * ChamberAlertH5Activity. Whenever that page is opened, cartRedirect is set.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.response.CommonPublicResponse;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class AddToCartCallback extends HttpCallback<CommonPublicResponse> {

    private final BusinessMsgSendActivity activity;

    AddToCartCallback(BusinessMsgSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonPublicResponse response) {
        if (activity.waitingDialog != null && activity.waitingDialog.isShowing())
            activity.waitingDialog.dismiss();
        if (response != null) {
            // A response with IsSuccess false only closes the dialog; it shows no toast and opens
            // no page.
            if (response.IsSuccess) {
                String content = response.Content;
                String message = response.Message;
                // Code "1" marks the item as in the cart. Code "-3" shows the server message in
                // either mode, and any other code shows the message or opens the cart.
                if ("1".equals(content)) {
                    activity.inCart = true;
                    if (activity.isAddToCart) {
                        activity.addToCartButton.setText(activity.getResources().getString(R.string.in_shopping));
                        Toast.makeText(activity.context, activity.getResources().getString(R.string.ok_for_shopping), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.cartRedirect = true;
                        Intent intent = new Intent(activity, ChamberAlertH5Activity.class);
                        intent.putExtra("title", activity.getResources().getString(R.string.shopping_car_title));
                        intent.putExtra("url", ApiUrls.shoppingCartUrl + "?MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
                        activity.startActivity(intent);
                    }
                } else if ("-3".equals(content)) {
                    Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
                } else {
                    if (activity.isAddToCart) {
                        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
                    } else {
                        activity.cartRedirect = true;
                        Intent intent = new Intent(activity, ChamberAlertH5Activity.class);
                        intent.putExtra("title", activity.getResources().getString(R.string.shopping_car_title));
                        // This cart URL also carries the session UserKey, unlike the URL opened
                        // for code "1".
                        intent.putExtra("url", ApiUrls.shoppingCartUrl + "?MyUserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
                        activity.startActivity(intent);
                    }
                }
            }
        } else {
            Toast.makeText(activity.context, "加入购物车失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a failed request the waiting dialog is dismissed and a failure toast is shown.
     */
    @Override
    public void onError() {
        if (activity.waitingDialog != null && activity.waitingDialog.isShowing())
            activity.waitingDialog.dismiss();
        Toast.makeText(activity.context, "加入购物车失败", Toast.LENGTH_SHORT).show();
    }
}
