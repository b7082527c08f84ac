/*
 * Drives the payment-pending fragment through main-thread message codes, keeping its working state
 * in fragment fields. Closing takes two steps: 30001 stores the order id in fragment.url and the
 * row in fragment.status and shows a confirm dialog; then 30002 sends the opType=-1 request for
 * that stored id. Paying also takes two steps: 30006 stores the order data and row and opens the
 * pay-mode screen; then 30007 parses a pay result and, on success, reports it to the server and
 * drops the row. Other codes send a WeChat pay request, close the wait dialog, toast or log.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.dialog.OrderListDeleteDialog;
import com.tornerio.utils.Logger;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.payment.result.PayResult;

/**
 * describe:订单管理模块 待付款Handler
 */
class PaymentHandler extends Handler {
    final OrderManagementPaymentFragment fragment;

    PaymentHandler(OrderManagementPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2000:// 微信支付请求
                PayReq req = (PayReq) msg.obj;
                // The wait dialog is closed only after the request is sent, and only while the
                // activity exists and is not finishing, so a dialog whose window is going away is
                // left alone.
                fragment.wxApi.sendReq(req);
                if (fragment.waitDialog != null && fragment.waitDialog.isShowing() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    fragment.waitDialog.dismiss();
                }
                break;
            case 2001:
                if (fragment.waitDialog != null && fragment.waitDialog.isShowing() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    fragment.waitDialog.dismiss();
                }
                break;
            case 11001:
                Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            case 30002:// 确认关闭订单
                Logger.error("OrderLog", "点击关闭时的position******************" + fragment.status);
                Logger.error("OrderLog", "点击关闭时的orderid******************" + fragment.url);
                // Closes the confirm dialog that code 30001 opened before the close request goes
                // out.
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                // fragment.url holds the order id saved by code 30001, not a URL; opType=-1 is the
                // value this handler sends to close an order.
                fragment.requestOrderList(ApiUrls.orderOperateUrl + "OrderID=" + fragment.url + "&opType=-1&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
                break;
            case 30001://点击'关闭交易'按钮
                fragment.url = (String) msg.obj;
                // arg1 is the row index that PaymentCloseOrderCallback later removes from
                // fragment.orders.
                fragment.status = msg.arg1;
                Logger.error("OrderLog", "position************" + fragment.status);
                // Replaces any earlier dialog reference in progressDialog; the dialog can be
                // cancelled by back or by touching outside.
                fragment.progressDialog = new OrderListDeleteDialog(fragment.getActivity(), 1, fragment.handler, "");
                fragment.progressDialog.setCanceledOnTouchOutside(true);
                fragment.progressDialog.setCancelable(true);
                fragment.progressDialog.show();
                break;
            case 30006:
                fragment.payData = (String) msg.obj;
                // selectedPosition is the row removed from orders when code 30007 reports success.
                fragment.selectedPosition = msg.arg1;
                Logger.info("DebugLog", "返回付款orderid======" + fragment.payData);
                Intent payIntent = new Intent(fragment.getActivity(), Order_PayMent_Mode_Activity.class);
                // Request code 7777 identifies this launch in the fragment's onActivityResult.
                fragment.startActivityForResult(payIntent, 7777);
                break;
            case 30009:
                String resultTip = (String) msg.obj;
                // Only logs: "1" logs success, "-1" logs failure, and any other value, including
                // null, logs missing parameters.
                if ("1".equals(resultTip)) {
                    Logger.info("DebugLog", "修改成功");
                } else if ("-1".equals(resultTip)) {
                    Logger.info("DebugLog", "修改失败");
                } else {
                    Logger.info("DebugLog", "缺少参数");
                }
                break;
            case 30007: {
                //支付结果
               PayResult payResult = new PayResult((String) msg.obj);
                Logger.info("DebugLog", "支付状态=========" + payResult.getMemo());
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(fragment.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    // For example, payMode "12-34" becomes "12,34" before it is sent as the
                    // OrderLists parameter.
                    if (fragment.payMode.contains("-")) { // 将‘-’替换为‘,’
                        fragment.payMode = fragment.payMode.replace("-", ",");
                    }
                    fragment.requestPayment(ApiUrls.paySuccessUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&OrderLists=" + fragment.payMode + "&UserKey=" + MChatApplication.getInstance().UserKey);
                    // Removes by the selectedPosition from code 30006, so that row must still be
                    // at the same index.
                    fragment.orders.remove(fragment.selectedPosition);
                    fragment.adapter.notifyDataSetChanged();
                    // Sets the static listType and shipStatus flags to 1 after a successful
                    // payment.
                    OrderManagementAllFragment.listType = 1;
                    OrderManagementShippedFragment.shipStatus = 1;
                    if (fragment.orders != null && fragment.orders.size() == 0) {
                        fragment.pullDownView.setVisibility(View.GONE);
                        fragment.nullLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(fragment.getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
