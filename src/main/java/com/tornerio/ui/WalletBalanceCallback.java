/*
 * Reads the wallet balance for Order_PayMent_Mode_Activity and decides whether the wallet option
 * can be used. The reply must be a JSON array whose first object holds SmWallet. That value is
 * parsed into activity.priceSum and compared with activity.totalPrice. When the balance covers the
 * total, the wallet row gets the activity as its click listener, shows the balance to two decimals
 * and becomes fully opaque. Otherwise a hint text is set.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WalletBalanceCallback extends HttpCallback<String> {

  final Order_PayMent_Mode_Activity activity;

  WalletBalanceCallback(Order_PayMent_Mode_Activity order_PayMent_Mode_Activity) {
    activity = order_PayMent_Mode_Activity;
  }

  public void handleWalletResponse(String walletResponse) {
    if (!TextUtils.isEmpty(walletResponse)) {
      try {
        JSONArray array = new JSONArray(walletResponse);
        // An empty array makes get(0) throw JSONException. It is caught below, so nothing on
        // screen changes.
        JSONObject object = (JSONObject) array.get(0);
        String smWallet = object.optString("SmWallet");
        // A missing or empty SmWallet is treated as a zero balance, so parseDouble receives "0".
        if (TextUtils.isEmpty(smWallet)) {
          smWallet = "0";
        }
        activity.priceSum = Double.parseDouble(smWallet);
        // An equal amount counts as enough: a balance of 50.00 against a total of 50.00 enables
        // the row.
        if (activity.priceSum >= activity.totalPrice) {
          activity.changePurseLayout.setOnClickListener(activity);
          activity.changePurseTv.setText(activity
              .getString(R.string.small_money,
                  "(余额为" + AppHelper.formatTwoDecimals(activity.priceSum) + "元)"));
          activity.changePurseLayout.setAlpha(1.0f);
          activity.changePurseLayout.setOnClickListener(activity);

        } else {
          activity.changePurseHintTv
              .setText(R.string.account_withdrawal_password_mistake);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void onSuccess(String response) {
    handleWalletResponse(response);
  }

  @Override
  public void onError() {
    Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast
        .LENGTH_SHORT).show();
  }
}
