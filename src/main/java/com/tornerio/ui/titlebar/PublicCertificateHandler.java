/*
 * Handler for the public certificate screen that finishes the activity on message code 3002 and
 * ignores every other code.
 */
package com.tornerio.ui.titlebar;

import android.os.Handler;
import android.os.Message;

class PublicCertificateHandler extends Handler {

	final Company_Zizhi_Public_Activity activity;

	PublicCertificateHandler(Company_Zizhi_Public_Activity context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3002:
			activity.finish();
			break;
		}
	}
}
