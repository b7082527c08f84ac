/*
 * Dispatches messages posted to the all-orders fragment's handler, keyed on msg.what. They cover
 * payment requests and errors, the dialog flow, the refund and payment screens, payment results
 * and delivery details. The handler shares state with the fragment: 30001 stores orderNumber,
 * selectedPosition and cancelPosition, which 30002 and DeleteOrderCallback read later. 30006
 * stores payUrl and deletePosition, and 30007 uses deletePosition to remove the paid row. So 30001
 * must arrive before 30002, and 30006 before 30007.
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
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.payment.result.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;

//订单结果回调
class OrderMessageHandler extends Handler {
    final OrderManagementAllFragment fragment;

    OrderMessageHandler(OrderManagementAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes without a case are ignored.
        switch (msg.what) {
            // 微信支付
            case 2000:
                // msg.obj must be a PayReq; registerApp runs on wxApi before every sendReq, and
                // the wait dialog closes once the request is handed off.
                PayReq req = (PayReq) msg.obj;
                fragment.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                fragment.wxApi.sendReq(req);
                if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
                    fragment.waitDialog.dismiss();
                }
                break;
            case 2001:
                // Only closes the wait dialog.
                if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
                    fragment.waitDialog.dismiss();
                }

                break;
            case 11001:
                if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
                    fragment.waitDialog.dismiss();
                }
                Toast.makeText(fragment.getActivity(),
                        R.string.connect_timeout_text,
                        Toast.LENGTH_SHORT).show();
                break;
            // 弹窗回调
            case 30001:
                // msg.obj carries the order number, arg1 the row index, and arg2 the value that
                // selects the dialog mode below.
                fragment.orderNumber = (String) msg.obj;
                fragment.selectedPosition = msg.arg1;
                fragment.cancelPosition = msg.arg2;
                // Maps to OrderListDeleteDialog modes: 0 gives mode 1, 2 gives mode 3 with the
                // order's PriceAll, 1 shows nothing, and any other value except 11001 gives mode
                // 0.
                switch (fragment.cancelPosition) {
                    case 0:
                        fragment.progressDialog = new OrderListDeleteDialog(fragment.activity,
                                1, fragment.handler, "");
                        fragment.progressDialog.setCanceledOnTouchOutside(true);
                        fragment.progressDialog.setCancelable(true);
                        fragment.progressDialog.show();
                        break;
                    case 1:
                        break;
                    case 2:
                        String backPrice = fragment.orderData.get("PriceAll");

                        fragment.progressDialog = new OrderListDeleteDialog(fragment.activity,
                                3, fragment.handler, backPrice);
                        fragment.progressDialog.setCanceledOnTouchOutside(true);
                        fragment.progressDialog.setCancelable(true);
                        fragment.progressDialog.show();
                        break;
                    case 11001:
                        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
                            fragment.waitDialog.dismiss();
                        }
                        Toast.makeText(fragment.getActivity(),
                                R.string.connect_timeout_text,
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        fragment.progressDialog = new OrderListDeleteDialog(fragment.activity,
                                0, fragment.handler, "");
                        fragment.progressDialog.setCanceledOnTouchOutside(true);
                        fragment.progressDialog.setCancelable(true);
                        fragment.progressDialog.show();
                        break;

                }
                break;
            // 弹窗确认后的请求
            case 30002:
                // Uses cancelPosition from the last 30001 message, so the request matches the
                // dialog that was shown.
                switch (fragment.cancelPosition) {
                    case 0:
                        // Example: orderNumber "A1" gives ORDER_OPERATE_URL +
                        // "OrderID=A1&opType=-1&UserCustomerId=" + the session id + "&UserKey=" +
                        // the app key.
                        fragment.requestOrderList(ApiUrls.ORDER_OPERATE_URL + "OrderID="
                                + fragment.orderNumber + "&opType=-1&UserCustomerId="
                                + UserSession.getInstance().userCustomerId
                                + "&UserKey=" + MChatApplication.getInstance().UserKey);

                        break;
                    case 1:

                        break;
                    case 2:
                        // Same request as case 0, but with opType=3.
                        fragment.requestOrderList(ApiUrls.ORDER_OPERATE_URL + "OrderID="
                                + fragment.orderNumber + "&opType=3&UserCustomerId="
                                + UserSession.getInstance().userCustomerId
                                + "&UserKey=" + MChatApplication.getInstance().UserKey);
                        break;
                    default:
                        // Values other than 0, 1 and 2 load the order detail instead of sending an
                        // operate request.
                        fragment.loadOrderDetail(ApiUrls.ORDER_DETAIL_URL + "OrderID="
                                + fragment.orderNumber + "&UserCustomerId="
                                + UserSession.getInstance().userCustomerId
                                + "&UserKey=" + MChatApplication.getInstance().UserKey);
                        break;

                }

                break;
            // 申请退款回调
            case 30005:
                // arg1 is kept in selectedPosition, the same field DeleteOrderCallback uses to
                // pick the row it removes.
                fragment.selectedPosition = msg.arg1;

                //进入退款页面
                Intent withDrawApplyIntent = new Intent(fragment.getActivity(),
                        OrderManagementRefundActivity.class);
                // Request code 2222 tags the result coming back from the refund screen.
                fragment.startActivityForResult(withDrawApplyIntent, 2222);
                break;
            // 去付款回调
            case 30006:
                // payUrl and deletePosition are set here, before the payment screen opens, because
                // 30007 later removes the row at deletePosition.
                fragment.payUrl = (String) msg.obj;
                fragment.deletePosition = msg.arg1;
                Logger.info("Lumo", "返回付款orderid======" + fragment.payUrl);
                Intent i = new Intent(fragment.getActivity(),
                        Order_PayMent_Mode_Activity.class);
                // Request code 7777 tags the result coming back from the payment mode screen.
                fragment.startActivityForResult(i, 7777);
                break;

            // 支付结果回调
            case 30007:
                // msg.obj must be the raw payment result string, which PayResult parses into memo
                // and status.
                PayResult payResult = new PayResult((String) msg.obj);
                Logger.info("Lumo", "支付状态=========" + payResult.getMemo());
                String resultInfo = payResult.getResultStatus();

                String resultStatus = resultInfo;

                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(fragment.getActivity(), "支付成功",
                            Toast.LENGTH_SHORT).show();

                    // Removes the paid row at deletePosition, which the last 30006 message set.
                    fragment.orderList.remove(fragment.deletePosition);
                    fragment.adapter.notifyDataSetChanged();

                    // 刷新数据
                    OrderManagementAllFragment.listType = 1;
                    OrderManagementShippedFragment.shipStatus = 1;

                    if (fragment.orderList != null && fragment.orderList.size() == 0) {
                        fragment.pullDownView.setVisibility(View.GONE);
                        fragment.emptyLayout
                                .setVisibility(View.VISIBLE);
                    }


                    // Dashes become commas before the list is sent, so "A-B-C" goes out as
                    // OrderLists=A,B,C.
                    if (fragment.pendingPayUrl.contains("-")) {
                        fragment.pendingPayUrl = fragment.pendingPayUrl
                                .replace("-", ",");

                    }

                    // The confirm request uses pendingPayUrl, not the payUrl stored by 30006.
                    fragment.requestConfirm(
                            ApiUrls.PAY_CONFIRM_URL
                                    + "UserCustomerId="
                                    + UserSession.getInstance().userCustomerId
                                    + "&OrderLists="
                                    + fragment.pendingPayUrl
                                    + "&UserKey=" + MChatApplication.getInstance().UserKey);

                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(fragment.getActivity(), "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(fragment.getActivity(), "支付失败",
                                Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            case 30012:
                // msg.obj must be the order id String; it travels to the next screen as the
                // delivery_orderId extra.
                String orderId = (String) msg.obj;
                Intent intent = new Intent(fragment.getActivity(),
                        DeliveryDetailsActivity.class);

                intent.putExtra("delivery_orderId", orderId);
                fragment.startActivity(intent);
                break;
        }
    }
}
