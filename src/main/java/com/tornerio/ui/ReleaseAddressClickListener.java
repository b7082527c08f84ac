/*
 * Opens ShowNetPagesActivity for one release item. It passes the bean as "data", a page url built
 * from ApiUrls.gonghuoDetailUrl, strType "777" and isBulk true.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean.DataListBean;
import com.tornerio.utils.ApiUrls;

 class ReleaseAddressClickListener implements View.OnClickListener {

	final ReleaseAddressAdapter adapter;

	final DataListBean item;

	ReleaseAddressClickListener(ReleaseAddressAdapter adapter,
			DataListBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				ShowNetPagesActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", item);
		intent.putExtras(bundle);
		// The page address is gonghuoDetailUrl with the item id appended; e.g. id 42 gives the
		// base url followed by 42.
		intent.putExtra("url", ApiUrls.gonghuoDetailUrl + item.getId());
		intent.putExtra("strType", "777");
		intent.putExtra("isBulk", true);
        adapter.activity.startActivity(intent);
	}
}
