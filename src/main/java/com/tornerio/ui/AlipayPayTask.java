/*
 * Runs an Alipay payment off the main thread for the payment-mode activity. doInBackground hands
 * the order string to the SDK's PayTask, and onPostExecute passes the returned result string to
 * onPayResult on the UI thread. On a success status it opens the WeChat pay entry screen, sets
 * result 17 and finishes the activity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.payment.result.PayResult;
import com.example.ui.wxapi.WXPayEntryActivity;

class AlipayPayTask extends AsyncTask<String, Void, String> {

  final Order_PayMent_Mode_Activity activity;

  AlipayPayTask(Order_PayMent_Mode_Activity order_PayMent_Mode_Activity) {
    activity = order_PayMent_Mode_Activity;
  }

  /**
   * Only the first vararg is read, so execute must be given the signed order string as its first
   * argument.
   */
  protected String payInBackground(String... orderString) {

    PayTask alipay = new PayTask(activity);
    return alipay.pay(orderString[0]);
  }

  protected void onPayResult(String result) {
    super.onPostExecute(result);
    // The loading dialog is closed for every outcome, before the result is parsed.
    activity.loadingDialog.dismiss();
    PayResult payResult = new PayResult(result);
    String resultStatus = payResult.getResultStatus();
    // 判断resultStatus 为9000则代表支付成功
    if (TextUtils.equals(resultStatus, "9000")) {
      Intent intent = new Intent(activity, WXPayEntryActivity.class);
      activity.startActivity(intent);
      activity.setResult(17);
      activity.finish();
    }


  }

  @Override
  protected String doInBackground(String... params) {
    return payInBackground(params);
  }

  @Override
  protected void onPostExecute(String s) {
    onPayResult(s);
  }


}
