/*
 * Turns the server's WeChat prepay reply into a PayReq and sends it through the activity's WeChat
 * API. The loading dialog is closed first. Only a retcode of 0 builds the request, copying
 * prepayid, noncestr, timestamp, package and sign from the JSON, while the app and partner ids are
 * fixed strings.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

class WechatPayCallback extends HttpCallback<String> {

  final Order_PayMent_Mode_Activity activity;

  WechatPayCallback(Order_PayMent_Mode_Activity order_PayMent_Mode_Activity) {
    activity = order_PayMent_Mode_Activity;
  }

  public void handleWechatPayResponse(String wechat_pay) {
    activity.loadingDialog.dismiss();
    try {
      JSONObject json = new JSONObject(wechat_pay);
      // A nonzero retcode does nothing further. A missing retcode or field throws JSONException,
      // which is only logged.
      if (null != json && json.getInt("retcode") == 0) {
        PayReq req = new PayReq();

        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = json.getString("prepayid");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.packageValue = json.getString("package");
        req.sign = json.getString("sign");
        req.extData = "12";
        Toast.makeText(activity.context,
            activity.context.getString(R.string.please_waiting), Toast.LENGTH_LONG).show();
        // The app id is registered just before sendReq, as in the handler's 2000 message.
        activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        activity.wxApi.sendReq(req);

      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSuccess(String response) {
    handleWechatPayResponse(response);
  }

  @Override
  public void onError() {
    activity.loadingDialog.dismiss();
  }
}
