/*
 * Opens a product preview for the first ShangQings entry of the tapped product row, or shows a
 * login dialog when the app reports no session. The preview screen receives the product image, ids
 * and a preview URL built from ApiUrls.productPreviewUrl.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class FirstProductClickListener implements android.view.View.OnClickListener{

	final OfflineMarketActivity activity;
	
	FirstProductClickListener(OfflineMarketActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Login state is read from the shared application instance on every click, so a session
		// started later takes effect at once.
		if (!MChatApplication.getInstance().isLogin) {
			AppHelper.showLoginDialog(activity, "要先登录才能查看详情哦");
		} else {
			Integer position = (Integer) v.getTag();
			Intent intent = new Intent(activity, ShowNetPagesActivity.class);
			// Index 0 picks the first of the row's listed items, so the row at position needs at
			// least one.
			String shangQingId = activity.products.get(position).getShangQings().get(0).getShangQingID() + "";
			String img = activity.products.get(position).getShangQings().get(0).getShangQingImg1();
			String accountID = activity.products.get(position).getShangQings().get(0).getAccountID() + "";
			intent.putExtra("ProductImage", img);
			intent.putExtra("ShangQingID", shangQingId);
			intent.putExtra("isO2O", true);
			intent.putExtra("AccountID", accountID);
			// ProductId, SoleAccountId, the session's SoleUserId and IsPreview=1 are joined with
			// '&' onto productPreviewUrl; with ProductId 42 the tail begins
			// &ProductId=42&SoleAccountId=.
			intent.putExtra("url", ApiUrls.productPreviewUrl + "&ProductId=" + shangQingId
					+ "&SoleAccountId="
					+ activity.products.get(position).getShangQings().get(0).getAccountID()
					+ "&SoleUserId=" + UserSession.getInstance().userCustomerId + "&IsPreview=1");
			activity.startActivity(intent);
		}
		
	}

	
}
