/*
 * Opens ShowNetPagesActivity for one release item. It passes the bean as "data", strType "666" and
 * isBulk true.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean.DataListBean;
import com.tornerio.utils.ApiUrls;

 class ReleaseItemClickListener implements View.OnClickListener {

	final ReleaseAdapter adapter;

	final DataListBean item;

	ReleaseItemClickListener(ReleaseAdapter adapter, DataListBean item) {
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
		// The page address is caigouDetailUrl with the item's id appended, e.g. the base url
		// followed by 42 for id 42.
		intent.putExtra("url", ApiUrls.caigouDetailUrl + item.getId());
		intent.putExtra("strType", "666");
		intent.putExtra("isBulk", true);
        adapter.activity.startActivity(intent);
	}
}
