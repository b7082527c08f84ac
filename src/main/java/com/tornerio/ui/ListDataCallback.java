/*
 * Fills the static DetailRelaseActivity.cachedData, which CommonTypeListCallback sets, with a
 * parsed list. When the type string given at construction equals ApiUrls.mingqiType the list goes
 * into the mingqi data, and otherwise into the general data list.
 */
package com.tornerio.ui;

import com.tornerio.bean.CommonBaseBean;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;

import java.lang.reflect.Type;

 class ListDataCallback extends HttpCallback {

	final DetailRelaseActivity activity;

	final String type;

	ListDataCallback(DetailRelaseActivity activity, Type type, String type2) {
		super(type);
		this.activity = activity;
		this.type = type2;
	}

	public void updateList(CommonListBean<CommonTypeBean<CommonBaseBean>> data) {
		// cachedData must already hold a value. Any exception here, including a null cache, null
		// data or a null types part, clears the whole cache to null.
		try {
			if (type.equals(ApiUrls.mingqiType)) {
				DetailRelaseActivity.cachedData.setMingQiData(data.getTypes()
						.getDataList());
			} else {
				DetailRelaseActivity.cachedData.setDataList(data.getTypes()
						.getDataList());
			}
		} catch (Exception e) {
			e.printStackTrace();
			DetailRelaseActivity.cachedData = null;
		}
	}

	@Override
	public void onSuccess(Object data) {
		updateList((CommonListBean<CommonTypeBean<CommonBaseBean>>) data);
	}

	@Override
	public void onError() {
	}
}
