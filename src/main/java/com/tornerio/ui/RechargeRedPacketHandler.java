/*
 * Handles payment replies for the red packet recharge fragment on the main thread. Every message,
 * including unknown ones, first dismisses the fragment's loading dialog. Message 2000 shows a wait
 * toast, registers the WeChat API and sends the PayReq carried in message.obj. Message 2001 shows
 * a failure toast. Message 80005 parses a JSON string and reports the recharged amount when
 * PayState is non-empty.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.utils.AppConfig;
import com.example.ui.R;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeRedPacketHandler extends Handler {

	final RechargeRedPacketFragment fragment;

	RechargeRedPacketHandler(RechargeRedPacketFragment rechargeRedPacketFragment) {

		super();
		fragment = rechargeRedPacketFragment;
	}

	@Override
	public void handleMessage(Message message) {

		super.handleMessage(message);
		fragment.loadingDialog.dismiss();

		switch (message.what) {

		// 提交支付请求成功，返回信息处理
		case 2000:

			Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.please_waiting), Toast.LENGTH_LONG).show();
			AppConfig.debugEnabled = true;
			fragment.wxApi.registerApp("YOUR_WECHAT_APP_ID");
			PayReq req = (PayReq) message.obj;
			fragment.wxApi.sendReq(req);

			break;

		case 2001:
			// 支付异常
			Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.failed), Toast.LENGTH_SHORT).show();
			break;

		// 充值结果处理
		case 80005:
			String result = (String) message.obj;
			// A result of two characters or fewer, such as an empty JSON object, is ignored with
			// no toast.
			if (result.length() > 2) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					if (jsonObj.length() > 0) {
						if (jsonObj.optString("PayState").length() > 0) {
							// 支付成功
							Toast.makeText(fragment.getActivity(), "充值" + Float.valueOf(jsonObj.optString("TotalCash")) + "元成功", Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						Toast.makeText(fragment.getActivity(), "充值失败", Toast.LENGTH_SHORT).show();
					}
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
