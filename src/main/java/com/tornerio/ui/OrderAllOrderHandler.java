/*
 * Dispatches the order list's actions for OrderManagentAllOrderActivity by msg.what. Message 30001
 * records the selected order id, list index and action, then either shows an OrderListDeleteDialog
 * or sends a remind-seller request. A later 30002 turns the stored action into a confirm or
 * payment request. Other codes send a WeChat pay request, open the refund or payment-mode screens,
 * read an Alipay result or open delivery details. State passes between messages only through
 * activity fields such as url, tempCount, selectedPosition, pendingPosition and payData.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.dialog.OrderListDeleteDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.payment.result.PayResult;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tencent.mm.sdk.modelpay.PayReq;

class OrderAllOrderHandler extends Handler {

  final OrderManagentAllOrderActivity activity;

  OrderAllOrderHandler(OrderManagentAllOrderActivity orderManagentAllOrderActivity) {
    activity = orderManagentAllOrderActivity;
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what) {
      // msg.obj must be a prepared PayReq. The app id is registered before sendReq, and the pay
      // dialog is closed once the request is handed off.
      case 2000:
        //微信支付
        PayReq wxOrder = (PayReq) msg.obj;
        activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        activity.wxApi.sendReq(wxOrder);
        if (null != activity.payDialog && activity.payDialog.isShowing()) {
          activity.payDialog.dismiss();
        }
        break;

      // Message 2001 only closes the pay dialog, if it is showing.
      case 2001:
        if (null != activity.payDialog && activity.payDialog.isShowing()) {
          activity.payDialog.dismiss();
        }
        break;
      // Message 11001 closes the pay dialog and shows the connection-timeout toast.
      case 11001:
        if (null != activity.payDialog && activity.payDialog.isShowing()) {
          activity.payDialog.dismiss();
        }
        Toast.makeText(activity, R.string.connect_timeout_text, Toast
            .LENGTH_SHORT).show();
        break;
      // Requests the shipped-order page for the current pageNo with a fixed page size of 10. For
      // pageNo 2 the query reads Page=2&PageSize=10&UserCustomerId= followed by the session id.
      // The same URL is logged first.
      case 30000:
        Logger.info("Draco", "请求获取==已发货===" + ApiUrls.shippedOrderListUrl + "Page=" + activity.pageNo
            + "&PageSize=10&UserCustomerId=" + UserSession.getInstance().userCustomerId);
        activity.requestOrderAction(ApiUrls.shippedOrderListUrl + "Page=" + activity.pageNo
            + "&PageSize=10&UserCustomerId=" + UserSession.getInstance().userCustomerId);
        break;
      // obj carries the order id, which is stored in url. arg1 is the list index that is later
      // removed, and arg2 selects the action. All three are stored before any dialog is shown,
      // because the following 30002 reads them back.
      case 30001:
        activity.url = (String) msg.obj;
        activity.tempCount = msg.arg1;
        activity.selectedPosition = msg.arg2;

        // The action picks the dialog. Action 0 shows dialog type 1. Action 2 shows type 3 with
        // the order's total price. Any unlisted action shows type 0. Action 1 sends the remind
        // request at once, with no dialog.
        switch (activity.selectedPosition) {
          case 0:
            activity.loadingDialog = new OrderListDeleteDialog(activity.activity, 1, activity.handler, "");
            activity.loadingDialog.setCanceledOnTouchOutside(true);
            activity.loadingDialog.setCancelable(true);
            activity.loadingDialog.show();

            break;
          case 1://提醒卖家
            // The seller id and order id are read from activity.orderParams, so that map must
            // already hold OrderUserCustomerId and OrderId for this order. The logged URL leaves
            // out UserKey.
            activity.requestRefund(ApiUrls.remindSellerUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId
                + "&saleUserId=" + activity.orderParams.get("OrderUserCustomerId") + "&OrderID=" +
                activity.orderParams.get("OrderId") + "&UserKey=" + MChatApplication.getInstance().UserKey);


            Logger.info("msg", ">>>>>>>tixing===" + ApiUrls.remindSellerUrl + "UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&saleUserId="
                + activity.orderParams.get("OrderUserCustomerId") + "&OrderID=" +
                activity.orderParams.get("OrderId"));

            break;
          case 2:
            String price = activity.orderParams.get("PriceAll");
            activity.loadingDialog = new OrderListDeleteDialog(activity.activity, 3, activity.handler, price);
            activity.loadingDialog.setCanceledOnTouchOutside(true);
            activity.loadingDialog.setCancelable(true);
            activity.loadingDialog.show();


            break;
          // Reached only when arg2 is 11001. It is handled like the outer timeout message.
          case 11001:
            if (null != activity.payDialog && activity.payDialog.isShowing()) {
              activity.payDialog.dismiss();
            }
            Toast.makeText(activity, R.string.connect_timeout_text, Toast
                .LENGTH_SHORT).show();
            break;
          default:
            activity.loadingDialog = new OrderListDeleteDialog(activity.activity, 0, activity.handler, "");
            activity.loadingDialog.setCanceledOnTouchOutside(true);
            activity.loadingDialog.setCancelable(true);
            activity.loadingDialog.show();

            break;
        }

        break;
      case 30002:
        // Acts on the selectedPosition and url stored by the last 30001. Action 0 sends opType=-1,
        // action 2 sends opType=3, action 1 does nothing, and any other value requests payment for
        // that order id.
        switch (activity.selectedPosition) {
          case 0:
            activity.requestConfirm(ApiUrls.orderOperateUrl + "OrderID=" + activity.url + "&opType=-1&UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
            break;
          case 1:
            break;
          case 2:
            activity.requestConfirm(ApiUrls.orderOperateUrl + "OrderID=" + activity.url + "&opType=3&UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
            break;
          default:
            activity.requestPayment(ApiUrls.orderPayUrl + "OrderID=" + activity.url + "&UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
            break;
        }
        break;
      case 30005://申请退货
        // arg1 is kept in tempCount before the refund screen opens for a result with request code
        // 2222.
        activity.tempCount = msg.arg1;
        Intent intent = new Intent(activity, OrderManagementRefundActivity.class);
        activity.startActivityForResult(intent, 2222);

        break;
      case 30006://去付款 返回订单id，跳到支付方式
        // The order id from obj and the list index from arg1 are stored before the payment-mode
        // screen opens with request code 7777.
        activity.payData = (String) msg.obj;
        activity.pendingPosition = msg.arg1;
        Logger.info("Draco", "返回付款orderid======" + activity.payData);

        Intent intent1 = new Intent(activity, Order_PayMent_Mode_Activity.class);
        activity.startActivityForResult(intent1, 7777);

        break;
      case 30007://支付宝支付
        // msg.obj must be the raw Alipay result string.
        PayResult result = new PayResult((String) msg.obj);
        Logger.info("Draco", "支付状态=========" + result.getResult());
        String resultStatus = result.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
          Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
          // pendingPosition is the index stored by message 30006. Removing it before the empty
          // check lets the last paid order switch the screen to the empty layout.
          OrderManagentAllOrderActivity.allOrders.remove(activity.pendingPosition);

          if (null != OrderManagentAllOrderActivity.allOrders && OrderManagentAllOrderActivity.allOrders.size() == 0) {
            activity.pullDownView.setVisibility(View.GONE);
            activity.nullLayout.setVisibility(View.VISIBLE);
          }

          // Dashes in payMode become commas for the OrderLists parameter, so "12-34" becomes
          // "12,34".
          if (activity.payMode.contains("-")) {
            activity.payMode = activity.payMode.replace("-", ",");
          }
          // Reports the paid orders, listed in payMode, to the pay-success URL through
          // requestDelete.
          activity.requestDelete(ApiUrls.paySuccessUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId
              + "&OrderLists=" + activity.payMode + "&UserKey=" + MChatApplication.getInstance().UserKey);

        } else {
          // "8000"代表支付结果还在等待确认
          if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

          } else {
            // 其他值判断为支付失败
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

          }
        }
        break;
      case 30012://查看配送详情
        // obj must be the order id as a String; it is passed on as delivery_orderId.
        String oid = (String) msg.obj;
        Intent i = new Intent(activity, DeliveryDetailsActivity.class);
        i.putExtra("delivery_orderId", oid);
        activity.startActivity(i);
        break;
    }
  }

}
