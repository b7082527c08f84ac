/*
 * HTTP callback that stores a parsed CommonCompanyItem in the activity's company field; a null
 * result or a failed request leaves the previous value in place.
 */
package com.tornerio.ui;

import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.utils.HttpCallback;

class CompanyItemCallback extends HttpCallback {

	
	final OfflineCompanyProductListActivity activity;
	
	CompanyItemCallback(OfflineCompanyProductListActivity activity){
		super(CommonCompanyItem.class);
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		applyCompanyItem((CommonCompanyItem) result);
	}
	@Override
	public void onError() {
		
	}
	
	public void applyCompanyItem(CommonCompanyItem result){
		if (null != result) {
			activity.company = result;
		}
	}
}
