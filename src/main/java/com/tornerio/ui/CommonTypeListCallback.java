/*
 * Stores the parsed type list in the static DetailRelaseActivity.cachedData, which
 * ListDataCallback later fills with list data. A successful response with types replaces the
 * cache, and any other response leaves it unchanged.
 */
package com.tornerio.ui;

import com.tornerio.bean.CommonBaseBean;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.HttpCallback;

import java.lang.reflect.Type;

 class CommonTypeListCallback extends HttpCallback {

	final DetailRelaseActivity activity;

	CommonTypeListCallback(DetailRelaseActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	public void saveTypes(CommonListBean<CommonTypeBean<CommonBaseBean>> data) {
		try {
			if (data != null && data.isIsSuccess()
					&& data.getTypes() != null) {
				DetailRelaseActivity.cachedData = data.getTypes();
			}
		} catch (Exception e) {
			e.printStackTrace();
			DetailRelaseActivity.cachedData = null;
		}
	}

	@Override
	public void onSuccess(Object data) {
		saveTypes((CommonListBean<CommonTypeBean<CommonBaseBean>>) data);
	}

	@Override
	public void onError() {
	}
}
