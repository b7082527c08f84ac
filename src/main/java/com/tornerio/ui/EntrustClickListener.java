/*
 * Opens Bulk_SlEntrustCaigouActivity for one release item. It passes the bean as the serializable
 * "data" extra and sets strType to "888".
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean.DataListBean;

 class EntrustClickListener implements View.OnClickListener {

	final EntrustAdapter adapter;

	final DataListBean item;

	EntrustClickListener(EntrustAdapter adapter, DataListBean item) {
		this.adapter = adapter;
		// The item is fixed when its row is bound, so each click sends the bean of its own row.
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				Bulk_SlEntrustCaigouActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", item);
		intent.putExtra("strType", "888");
		intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
	}
}
