/*
 * Handles a tap on a quote's call button. The clicked view's Integer tag picks the quote from the
 * activity's quoteList. A logged-in user gets the quoter's phone number stored in phoneNumber and
 * shown in cancelDialog, while a logged-out user gets the login prompt.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.MyPurchaseBaojiaUtil;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

class CallClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The tag must be an Integer row index; the quote is looked up before the login check.
		int i = ((Integer) v.getTag()).intValue();
		MyPurchaseBaojiaUtil utl = activity.quoteList.get(i);

		if (MChatApplication.getInstance().isLogin) {
			if (utl != null
					&& StringUtils.isNotEmpty(utl.getMobilePhone())) {
				activity.phoneNumber = utl.getMobilePhone();
				activity.cancelDialog
						.setMessage(utl.getMobilePhone());
				activity.cancelDialog.show();
			}

		} else {
			AppHelper.showLoginDialog(activity, "要先登录才能打电话");
		}

	}

	final PurchaseDetailsActivity activity;

	CallClickListener(PurchaseDetailsActivity activity) {

		this.activity = activity;
	}
}
