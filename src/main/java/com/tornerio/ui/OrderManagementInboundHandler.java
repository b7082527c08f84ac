/*
 * Handles main-thread message codes for the inbound orders fragment. Code 30002 builds the
 * order-operate URL with opType=3 for fragment.orderNumber, the session's customer id and the
 * app's UserKey, and passes it to requestOrderAction. Code 30012 opens DeliveryDetailsActivity for
 * the order id carried in msg.obj. Code 11001 toasts the connect-timeout text.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

/**
 * 
 * describe:订单管理待确认Handler
 */
class OrderManagementInboundHandler extends Handler {
    final OrderManagementInboundFragment fragment;

    OrderManagementInboundHandler(OrderManagementInboundFragment param) {
        this.fragment = param;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 30002://确认收货
                // fragment.orderNumber must already hold the order to confirm before this message
                // arrives; the URL is built by plain string concatenation.
                fragment.requestOrderAction(ApiUrls.orderOperateUrl + "OrderID=" + fragment.orderNumber + "&opType=3&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
                Logger.error("OrderLog", "URL**************" + ApiUrls.orderOperateUrl + "OrderID=" + fragment.orderNumber + "&opType=3&UserCustomerId=" + UserSession.getInstance().userCustomerId);
                break;
            case 30012://查看物流
                // msg.obj must be the String order id; any other type throws ClassCastException
                // here.
                String delivery_orderId = (String) msg.obj;
                Intent deliveryIntent = new Intent(fragment.getActivity(),DeliveryDetailsActivity.class);
                deliveryIntent.putExtra("delivery_orderId",delivery_orderId);
                fragment.startActivity(deliveryIntent);
                break;
            case 11001:
                Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
