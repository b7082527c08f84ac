/*
 * Dispatches messages posted to OrderDetailActivity by message code. Payment results come from the
 * PayResult parser and the WeChat SDK. Order actions build a query URL from the session's
 * userCustomerId, the app's UserKey and the activity's orderId, then call one of the activity's
 * request methods. Several branches depend on orderState, which CommonActionCallback and other
 * callbacks update after each action. Message 80000 starts the detail load, and its callback posts
 * 50001 to request the express company list.
 */
package com.tornerio.ui;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.payment.result.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.text.SimpleDateFormat;
import java.util.Date;

 class OrderDetailHandler extends Handler {
  final OrderDetailActivity activity;

   OrderDetailHandler(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    String url = "";
    switch(message.what) {
      case 1:
        // message.obj must be the raw result string; PayResult parses it, and only status "9000"
        // counts as paid, "8000" shows a pending-confirmation toast, and anything else shows a
        // failure toast.
        PayResult payResult = new PayResult((String)message.obj);
        payResult.parse();
        String resultStatus = payResult.getResultStatus();
        if(TextUtils.equals(resultStatus, "9000")) {
          Toast.makeText(this.activity, "支付成功", 0).show();

          // Order ids joined by "-" are rewritten with commas for the OrderLists parameter, so
          // "12-34" becomes "12,34".
          if(this.activity.pendingOrderId.contains("-")){
            this.activity.pendingOrderId = this.activity.pendingOrderId.replace("-", ",");
          }

          String url3 = ApiUrls.orderUpdateUrl + "UserCustomerId="
                  + UserSession.getInstance().userCustomerId + "&OrderLists="
                  + this.activity.pendingOrderId + "&UserKey="
                  + MChatApplication.getInstance().UserKey;


          this.activity.requestCancelReturn(url3);
          // After payment the order moves to state 1 and the pay amount and action buttons are
          // cleared or hidden; the payment time shown is the device's current time, not a server
          // value.
          this.activity.orderState = 1;
          this.activity.afterSalesButton.setText("提醒发货");
          this.activity.afterSalesButton.setVisibility(View.GONE);
          this.activity.deleteButton.setVisibility(View.GONE);
          this.activity.payAmountText.setText("");
          SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          this.activity.timeText.setText("付款时间: " + dateFormater.format(new Date()));
          if(this.activity.framementType != null && this.activity.framementType.equals("oder_payment")) {
            ;
          } else if(this.activity.framementType != null && this.activity.framementType.equals("fragment_all")) {
            // Only the all-orders fragment is flagged to reload.
            OrderManagementAllFragment.listType = 1;
          }
        } else if(TextUtils.equals(resultStatus, "8000")) {
          Toast.makeText(this.activity, "支付结果确认中", 0).show();
        } else {
          Toast.makeText(this.activity, "支付失败", 0).show();
        }
        break;
      case 2000:
        // message.obj must be a ready PayReq; the app is registered with the WeChat API object
        // before the request is sent, and then the progress dialog is closed.
        PayReq localPayReq = (PayReq)message.obj;
        this.activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        this.activity.wxApi.sendReq(localPayReq);
        if(this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
          this.activity.payDialog.dismiss();
        }
        break;
      case 2001:
        if(this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
          this.activity.payDialog.dismiss();
        }
        break;
      case 2105432:
        url = ApiUrls.orderMethodUrl + "UserCustomerId="
            + UserSession.getInstance().userCustomerId + "&UserKey="
            + MChatApplication.getInstance().UserKey + "&methodData=DeleteOrder&OrderId="
            + this.activity.orderId;


        // Deletion goes through only for states -1, 2 and 3; state 8 instead sends RefundComplete
        // with action 8, and any other state, such as 1, sends nothing. The second argument of
        // sendOrderRequest is the same code that CommonActionCallback switches on.
        if(this.activity.orderState != -1 && this.activity.orderState != 2 && this.activity.orderState != 3) {
          if(this.activity.orderState == 8) {
            String refundCompleteUrl = ApiUrls.orderMethodUrl + "UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&UserKey="
                + MChatApplication.getInstance().UserKey + "&methodData=RefundComplete&OrderId="
                + this.activity.orderId;

            this.activity.sendOrderRequest(refundCompleteUrl, 8);
          }

          return;
        }

        this.activity.sendOrderRequest(url, 6);
        return;
      case 2105495:
        // Expects at least three "&"-separated fields; the first becomes LogisticsComp and the
        // third LogisticsNo, and the second is not sent. For "X&Y&Z" the URL carries X and Z; an
        // empty, null or two-field value sends nothing.
        String logisticsData = (String)message.obj;
        String[] logisticsParts = null;
        if(StringUtils.isNotEmpty(logisticsData)) {
          logisticsParts = logisticsData.split("&");
        }
        if(logisticsParts == null || logisticsParts.length < 3) {
          break;
        }

        url = ApiUrls.orderMethodUrl + "UserCustomerId="
            + UserSession.getInstance().userCustomerId + "&UserKey="
            + MChatApplication.getInstance().UserKey + "&methodData=ConfirmOrder&OrderId="
            + this.activity.orderId + "&LogisticsComp=" + logisticsParts[0] + "&LogisticsNo=" + logisticsParts[2];

        this.activity.sendOrderRequest(url, 3);
        break;
      case 2105602:
        String refuseReason = (String)message.obj;
        // The reason is passed through Uri.encode so that spaces, "&" or non-ASCII text stay
        // inside the sellReason parameter; this case uses rResult=4 with action 4, and the next
        // uses rResult=2 with action 5.
        url = ApiUrls.orderMethodUrl + "UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&UserKey="
                + MChatApplication.getInstance().UserKey + "&methodData=RefundOrder&OrderId="
                + this.activity.orderId + "&rResult=4&sellReason=" + Uri.encode(refuseReason);

        this.activity.sendOrderRequest(url, 4);
        break;
      case 2105603:
        String agreeReason = (String)message.obj;
        url = ApiUrls.orderMethodUrl + "UserCustomerId="
            + UserSession.getInstance().userCustomerId + "&UserKey="
            + MChatApplication.getInstance().UserKey + "&methodData=RefundOrder&OrderId="
            + this.activity.orderId + "&rResult=2&sellReason=" + Uri.encode(agreeReason);

        this.activity.sendOrderRequest(url, 5);
        break;
      case 11001:
        if(this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
          this.activity.payDialog.dismiss();
        }

        Toast.makeText(this.activity, R.string.connect_timeout_text, 0).show();
        break;
      case 30002:
        // For state 2 the order is confirmed through the operate URL with opType=3; every other
        // state goes to the close URL via requestRefund.
        if(this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
          this.activity.payDialog.dismiss();
        }

        if(this.activity.orderState == 2) {
          url = ApiUrls.orderOperateUrl + "OrderID="
              + this.activity.orderId + "&opType=3&UserCustomerId="
              + UserSession.getInstance().userCustomerId + "&UserKey="
              + MChatApplication.getInstance().UserKey;

          this.activity.requestConfirmReceipt(url);
        } else {
          url = ApiUrls.orderCloseUrl + "OrderID="
              + this.activity.orderId + "&UserCustomerId="
              + UserSession.getInstance().userCustomerId + "&UserKey="
              + MChatApplication.getInstance().UserKey;

          this.activity.requestRefund(url);
        }
        break;
      case 40001:
        url = ApiUrls.orderLogisticsUrl + "OrderID=" + this.activity.orderId;
        this.activity.requestLogisticsInfo(url);
        break;
      case 50001:
        // Posted by OrderDetailCallback after each detail load; the GetKuaiDiComp URL is passed to
        // requestDeleteOrder.
        url = ApiUrls.orderMethodUrl + "UserCustomerId="
            + UserSession.getInstance().userCustomerId + "&UserKey="
            + MChatApplication.getInstance().UserKey + "&methodData=GetKuaiDiComp";

        this.activity.requestDeleteOrder(url);
        break;
      case 80000:
        // payDialog is shown without a null check, so it must exist before 80000 is posted;
        // OrderDetailCallback dismisses it when the response or an error arrives.
        this.activity.payDialog.show();
        url = ApiUrls.orderMethodUrl + "UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&UserKey="
                + MChatApplication.getInstance().UserKey + "&methodData=OrderDetails&OrderId=" + this.activity.orderId;

        Logger.info("Draco", "获取订单详情=====" + url);
        this.activity.requestPayment(url);
    }

  }
}
