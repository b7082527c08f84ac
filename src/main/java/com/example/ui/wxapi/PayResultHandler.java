/*
 * Turns network responses for the payment result screen into view changes on WXPayEntryActivity,
 * chosen by msg.what, on the looper of the thread that created the handler. Code 2002 carries
 * order-detail JSON whose retcode picks the result list or the error layout. Code 11001 reports a
 * timeout. Code 80005 carries a payment query whose shape depends on AppConfig.debugEnabled. Each
 * of these branches first dismisses the activity's progress dialog if it is showing. The handler
 * writes the activity's package-private views and the static AppConfig fields.
 */
package com.example.ui.wxapi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.AppConfig;
import com.example.ui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理支付结果页网络请求的返回
 */
class PayResultHandler extends Handler {
    final WXPayEntryActivity activity;

    PayResultHandler(WXPayEntryActivity wxpayentryactivity) {
        super();
        this.activity = wxpayentryactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2002:
            String message = (String) msg.obj;
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            try {
                // A retcode other than 1 shows the error layout. A missing key or a malformed body
                // throws JSONException, which is only printed, so neither layout changes.
                JSONObject json = new JSONObject(message);
                // 如果请求成功
                if (json.getInt("retcode") == 1) {
                    activity.showResultList();
                    // 可能是微信的支付方式 更改 支付方式内容
                    activity.payModeText.setText(activity.getString(R.string.wechat_pay));
                } else {
                    activity.showErrorLayout();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;

        case 11001:
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, R.string.connect_timeout_text, 0).show();
            break;

        case 80005:
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            String response = (String) msg.obj;

            if (AppConfig.debugEnabled) {
                // A body of two characters or fewer, such as "{}" or "[]", is skipped and
                // debugEnabled stays set.
                if (response.length() > 2) {
                    // Clearing the flag makes the next 80005 message and the next onResp take the
                    // non-debug path.
                    AppConfig.debugEnabled = false;
                    try {
                        JSONObject rootJson = new JSONObject(response);
                        if (rootJson == null) {
                            AppConfig.sessionId = null;
                            activity.errorLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (rootJson.length() > 0) {

                                // optString gives an empty result for a missing key, so an absent
                                // or empty PayState is treated as failure.
                                if (rootJson.optString("PayState").length() > 0) {
                                    activity.correctLayout.setVisibility(View.VISIBLE);
                                    // Float.valueOf normalises the amount, so a TotalCash of "100"
                                    // is shown as "100.0".
                                    activity.correctMoneyText.setText("" + Float.valueOf(rootJson
                                            .getString("TotalCash")));
                                    Toast.makeText(activity, "充值成功", 0).show();
                                    // 更新前面的总金额
                                    AppConfig.sessionId = rootJson.getString("TotalCash");
                                } else {
                                    AppConfig.sessionId = null;
                                    activity.errorLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // sessionId is cleared on the failure paths, so after this branch it holds
                        // a TotalCash only when PayState was reported.
                        AppConfig.sessionId = null;
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // Outside debug mode the body is a JSON array. Only its first element supplies
                    // the trade number and payment time, and an empty array leaves those texts
                    // unchanged.
                    JSONArray jsonArray = new JSONArray(response);

                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject json = (JSONObject) jsonArray.get(0);

                        activity.orderNumText.setText(json.getString("TradeNo"));// 订单号
                        activity.orderTimeText.setText(json.getString("PaymentTime"));// 支付时间
                    }
                    // payMode comes from the launching intent. Any value other than "3", null
                    // included, shows the Alipay label.
                    if ("3".equals(activity.payMode)) {
                        activity.payModeText.setText("示例账户");
                    } else {
                        activity.payModeText.setText(activity.getString(R.string.alipay));
                    }
                    activity.showResultList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        default:
            break;
        }
    }
}
