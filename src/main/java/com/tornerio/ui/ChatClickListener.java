/*
 * Opens a chat with the quoter of the row it was created for, or shows the login prompt when
 * nobody is logged in; each row gets its own instance holding that row's quote.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.MyPurchaseBaojiaUtil;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.MChatApplication;

class ChatClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (MChatApplication.getInstance().isLogin) {
			Intent intent = new Intent(adapter.activity.context,
					ChatFriendMessageActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing chat activity in the task forward and
			// clears the activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// othersId carries the quoter's user customer name, while UserCustomerId below carries
			// the id.
			intent.putExtra("othersId",
					utility.getUserCustomerName());
			intent.putExtra("othersName", utility.getNiName());
			intent.putExtra("UserCustomerId",
					utility.getUserCustomerId());
			intent.putExtra("headimg",utility.getHeadImg());
			adapter.activity.context.startActivity(intent);
		} else {
			AppHelper.showLoginDialog(adapter.activity, "要先登录才能发消息");
		}
	}

	final BaojiaListAdapter adapter;
	final MyPurchaseBaojiaUtil utility;

	ChatClickListener(BaojiaListAdapter adapter,MyPurchaseBaojiaUtil item) {

		this.adapter = adapter;
		utility=item;
	}
}
