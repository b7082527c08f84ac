/*
 * Runs an Alipay payment off the main thread and reports a confirmed result to the server.
 * doInBackground hands the order string to PayTask.pay, which blocks until the payment finishes
 * and returns a result string. onPostExecute then runs on the main thread: it dismisses the
 * fragment's loading dialog and parses the result. Only on status 9000 does it build a result URL
 * from the session customer id and orderInfo and send it through the fragment's network service,
 * whose reply goes to the fragment's handler.
 */
package com.tornerio.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.payment.result.PayResult;

/**
 * 支付宝支付Task
 */
class AlipayPayTask2 extends
		AsyncTask<String, Integer, String> {

	final RechargeRedPacketFragment fragment;

	final String orderInfo;

	AlipayPayTask2(
			RechargeRedPacketFragment RedPacketfragment, String OrderInfo) {

		super();
		fragment = RedPacketfragment;
		orderInfo = OrderInfo;
	}

	/**
	 * Only params[0] is used, so execute must be given at least one string, or this throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected String pay(String... params) {

		// 构造PayTask 对象
		PayTask alipay = new PayTask(fragment.getActivity());
		// 调用支付接口，获取支付结果
		String result = alipay.pay(params[0]);
		return result;
	}

	protected void onPayResult(String result) {

		super.onPostExecute(result);
		fragment.loadingDialog.dismiss();

		PayResult payResult = new PayResult(result);
		String resultStatus = payResult.getResultStatus();

		// 状态为 9000 时通知服务器支付结果
		if (TextUtils.equals(resultStatus, "9000")) {
			StringBuilder buffer = new StringBuilder();
			buffer.append(ApiUrls.ALIPAY_RESULT_URL).append("UserCustomerId=")
					.append(UserSession.getInstance().userCustomerId).append("&MainOrderID=")
					.append(orderInfo);
			// For any status other than 9000, only the dialog is closed and no server call is
			// made.
			fragment.networkService.requestPayOrder(buffer.toString(),
					fragment.handler);

		}
	}

	@Override
	protected String doInBackground(String... params) {
		return pay(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onPayResult(result);
	}
}
