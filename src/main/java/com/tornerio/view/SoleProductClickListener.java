/*
 * Opens SoleProductListActivity from the tab strip's context. It passes the stored keywords, the
 * id under the key mID, and flag 1 as intent extras.
 */
package com.tornerio.view;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.SoleProductListActivity;

class SoleProductClickListener implements View.OnClickListener {

	final CategoryTabStrip tabStrip;
	final String keywords;
	final int mId;
	SoleProductClickListener(CategoryTabStrip tabStrip,
			String keywords,int mID) {
		this.tabStrip = tabStrip;
		this.keywords = keywords;
		this.mId = mID;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(tabStrip.getContext(),SoleProductListActivity.class);
		intent.putExtra("keywords", keywords);
		intent.putExtra("mID", mId);
		intent.putExtra("flag", 1);
		tabStrip.getContext().startActivity(intent);
	}
	
	

}
