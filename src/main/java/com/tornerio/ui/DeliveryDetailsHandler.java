/*
 * Handles messages posted to the delivery details screen. One code closes the loading dialog and
 * shows a timeout toast, and another starts the logistics request for the activity's order.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.example.ui.R;

 class DeliveryDetailsHandler extends Handler {

	final DeliveryDetailsActivity activity;

	DeliveryDetailsHandler(DeliveryDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// request timed out
		case 11001:
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
			break;
		// load the logistics details of the order
		case 40001:
			// The request URL is logisticsUrl followed by "OrderID=" and the activity's orderId.
			activity.loadLogistics(ApiUrls.logisticsUrl + "OrderID="
					+ activity.orderId);
			break;

		default:
			break;
		}
	}
}
