/*
 * Stores the menu buttons from a UserMenuResponse on the activity, then starts the product load,
 * so the product request is made only after a non-null menu reply has arrived.
 */
package com.tornerio.ui;

import com.tornerio.bean.response.UserMenuResponse;
import com.tornerio.utils.HttpCallback;

class UserMenuCallback extends HttpCallback {

	
	final OfflineCompanyProductListActivity activity;
	
	UserMenuCallback(OfflineCompanyProductListActivity activity){
		super(UserMenuResponse.class);
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		UserMenuResponse buttons = (UserMenuResponse) result;
		applyMenu(buttons);
	}
	
	public  void applyMenu(UserMenuResponse  response){
		if (null != response) {
			// buttons is set before loadProducts so the adapter that O2oProductCallback builds on
			// page 1 receives it.
			activity.buttons = response.getButton();
			activity.loadProducts();
		}
	}
	@Override
	public void onError() {
	}
	
}
