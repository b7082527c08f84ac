/*
 * Handles the reply to a payment request made from Order_PayMent_Mode_Activity. It closes the
 * loading dialog, then reads ReturnCode from a JSON object. A code of "1" opens the WeChat pay
 * entry screen with payMode "3", sets result 17, finishes the activity and shows a success toast.
 * Codes "-3" and "-2" each show their own failure toast, and an empty object shows a generic
 * failure toast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.example.ui.wxapi.WXPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentResultCallback extends HttpCallback<String> {

  final Order_PayMent_Mode_Activity activity;
  PaymentResultCallback(Order_PayMent_Mode_Activity order_PayMent_Mode_Activity) {
    activity = order_PayMent_Mode_Activity;
  }

  public void handlePaymentResult(String resultString) {
    activity.loadingDialog.dismiss();
    // Replies of two characters or fewer, such as "{}", are skipped with no toast; the dialog has
    // already been closed.
    if (resultString.length() > 2) {
      try {
        JSONObject names = new JSONObject(resultString);
        if (names.length() > 0) {
          // A ReturnCode other than 1, -3 or -2 shows nothing and leaves the activity open.
          if (names.optString("ReturnCode").equals("1")) {
            Intent intent = new Intent(activity,
                WXPayEntryActivity.class);
            intent.putExtra("payMode", "3");
            activity.startActivity(intent);

            activity.setResult(17);
            activity.finish();
            Toast.makeText(activity.context, "支付成功", Toast.LENGTH_SHORT).show();

          } else if (names.optString("ReturnCode").equals("-3")) {
            Toast.makeText(activity.context, "支付失败,订单不存在或状态不对", Toast.LENGTH_SHORT).show();
          } else if (names.optString("ReturnCode").equals("-2")) {
            Toast.makeText(activity.context, R.string.amount_not_less_than_one_yuan2, Toast
                .LENGTH_SHORT)
                .show();
          }


        } else {
          Toast.makeText(activity.context, "支付失败", Toast.LENGTH_SHORT)
              .show();
        }
      } catch (JSONException e) {
        // Malformed JSON is only logged, and the user sees no message.
        e.printStackTrace();
      }


    }


  }

  @Override
  public void onSuccess(String response) {
    handlePaymentResult(response);
  }

  @Override
  public void onError() {
    activity.loadingDialog.dismiss();
  }
}
