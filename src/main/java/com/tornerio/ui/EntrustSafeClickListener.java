/*
 * Opens Bulk_SlEntrustCaigouActivity for one release item. The bean goes in the serializable
 * "data" extra and strType is set to "999".
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.bean.CompanyReleaseBean.DataListBean;

 class EntrustSafeClickListener implements View.OnClickListener {

	final EntrustSafeAdapter adapter;

	final DataListBean item;

	EntrustSafeClickListener(EntrustSafeAdapter adapter,
			DataListBean item) {
		this.adapter = adapter;
		// The item is bound with its row, so a click sends that row's bean.
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				Bulk_SlEntrustCaigouActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", item);
		intent.putExtras(bundle);
		intent.putExtra("strType", "999");
        adapter.activity.startActivity(intent);
	}
}
