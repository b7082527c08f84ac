/*
 * Opens the preview for the second listed item of the tapped market row, with its image, ids and a
 * preview URL, or shows a login dialog when no user is logged in.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class SecondProductClickListener implements android.view.View.OnClickListener {

	final OfflineMarketActivity activity;
	
	SecondProductClickListener(OfflineMarketActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v){
		// The login flag is read from the shared application instance at each click.
		if (!MChatApplication.getInstance().isLogin) {
			AppHelper.showLoginDialog(activity, "要先登录才能查看详情哦");
		} else {
			// The view's tag must be an Integer index into activity.products.
			Integer position = (Integer) v.getTag();
			Intent intent = new Intent(activity, ShowNetPagesActivity.class);
			// Index 1 reads the row's second listed item, so the row at position needs at least
			// two.
			String shangQingId = activity.products.get(position).getShangQings().get(1).getShangQingID() + "";

			String img = activity.products.get(position).getShangQings().get(1).getShangQingImg1();
			String accountID = activity.products.get(position).getShangQings().get(1).getAccountID() + "";
			intent.putExtra("ProductImage", img);
			intent.putExtra("ShangQingID", shangQingId);
			intent.putExtra("isO2O", true);
			intent.putExtra("AccountID", accountID);
			// ProductId, SoleAccountId, the session's SoleUserId and IsPreview=1 are joined with
			// '&' onto productPreviewUrl, all taken from the second item.
			intent.putExtra("url", ApiUrls.productPreviewUrl + "&ProductId=" + shangQingId 
					+ "&SoleAccountId="
					+ activity.products.get(position).getShangQings().get(1).getAccountID()
					+ "&SoleUserId=" + UserSession.getInstance().userCustomerId + "&IsPreview=1");
			activity.startActivity(intent);
		}
	}
	
}
