/*
 * Click handler for a company row in the offline market list. It reads the row index from the
 * view's tag, copies that product's company details and the activity's coordinates into extras,
 * and opens OfflineCompanyProductListActivity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class CompanyItemClickListener implements android.view.View.OnClickListener {

	final OfflineMarketActivity activity;

	CompanyItemClickListener(OfflineMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
			//进入公司资料
			Integer position = (Integer) v.getTag();
			Intent intent = new Intent(activity, OfflineCompanyProductListActivity.class);
			//公司id
			String AccountIds = String.valueOf(activity.products.get(position).getAccountID());
			intent.putExtra("companyName", activity.products.get(position).getCompanyName());
			intent.putExtra("companyicon", activity.products.get(position).getHeadImg());
			intent.putExtra("companytopbg", activity.products.get(position).getBgImageUrl());
			intent.putExtra("UserName", activity.products.get(position).getUserCustomerName());
			intent.putExtra("AccountID", AccountIds);
			// The extras hasHongdian, infoType, iscomfromMy and from are constants, the same for
			// every row.
			intent.putExtra("hasHongdian", "0");
			intent.putExtra("infoType", "1");
			intent.putExtra("UserCustomerId", activity.products.get(position).getUserCustomerId() + "");
			intent.putExtra("iscomfromMy", "1");
			intent.putExtra("from", "3");
			// Longitude goes under the key "lot" and latitude under "lat", taken from the activity
			// at click time.
			intent.putExtra("lot", activity.longitude);
    		intent.putExtra("lat", activity.latitude);
    		intent.putExtra("topbg", activity.products.get(position).getBgImageUrl());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
	
	}

}
