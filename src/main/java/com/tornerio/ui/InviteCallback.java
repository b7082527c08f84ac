/*
 * Shows the outcome of a contact invite, reaching the activity through the ContactHandler that
 * sent the request.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class InviteCallback extends HttpCallback {
	final ContactHandler handler;

	InviteCallback(ContactHandler contactHandler) {
		handler = contactHandler;
	}

	public void handleInviteResult(String result) {
		// "1" shows success and "0" shows failure; any other reply shows no toast.
		if ("1".equals(result)) {
			Toast.makeText(handler.activity, "邀请成功", Toast.LENGTH_SHORT).show();
		} else {
			if ("0".equals(result)) {
				Toast.makeText(handler.activity, "邀请失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onError() {
		Toast.makeText(handler.activity, R.string.connect_timeout_text,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object result) {
		handleInviteResult((String) result);
	}
}
