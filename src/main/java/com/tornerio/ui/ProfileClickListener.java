/*
 * Opens a profile from a quote row's avatar. The logged-in user's own quote leads to
 * PersonDongTanActivity2 filled from the session. Another user's quote leads to
 * PersonanInformationActivity filled from the quote, and a logged-out user gets the login prompt.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.MyPurchaseBaojiaUtil;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class ProfileClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (MChatApplication.getInstance().isLogin) {
			// This empty Intent is replaced in both branches below.
			Intent peison = new Intent();
			if (utility.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)) {
				peison = new Intent(adapter.activity.context,
						PersonDongTanActivity2.class);
				peison.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
				peison.putExtra("othersName", UserSession.getInstance().userCustomerName);
				peison.putExtra("headimg", UserSession.getInstance().headImg);
				peison.putExtra("bgImg", UserSession.getInstance().bgImg);
			} else {
				peison = new Intent(adapter.activity.context,
						PersonanInformationActivity.class);
				peison.putExtra("othersName", utility.getUserCustomerName());
				peison.putExtra("othersId", utility.getUserCustomerId());
				// The image extra is named HeadImg here, unlike headimg in the own-profile branch.
				peison.putExtra("HeadImg", utility.getHeadImg());
				peison.putExtra("niName", utility.getNiName());
			}
			adapter.activity.context.startActivity(peison);
		} else {
			AppHelper.showLoginDialog(adapter.activity, "要先登录才能查看他的资料");
		}
	}

	final BaojiaListAdapter adapter;
	final MyPurchaseBaojiaUtil utility;

	ProfileClickListener(BaojiaListAdapter adapter,MyPurchaseBaojiaUtil item) {

		this.adapter = adapter;
		utility=item;
	}
}
