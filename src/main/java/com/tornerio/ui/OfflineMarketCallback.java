/*
 * Appends each page of offline market entries to the activity's products list and refreshes the
 * list adapter; on a network error it shows a timeout toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.OfflineMarketBean;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class OfflineMarketCallback extends HttpCallback {

	final OfflineMarketActivity activity;

	OfflineMarketCallback(OfflineMarketActivity activity) {
		super(OfflineMarketBean.class);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		OfflineMarketBean market = (OfflineMarketBean) result;
		applyMarket(market);

	}

	public void applyMarket(OfflineMarketBean market) {

		// Each level of the reply is checked, so an unsuccessful reply or an empty O2oInfo list
		// adds nothing.
		if (null != market && market.isIsSuccess()
				&& null != market.getContent()
				&& null != market.getContent().getO2oInfo()
				&& market.getContent().getO2oInfo().size() > 0) {

			// Entries are appended to those already listed, so each successful reply grows the
			// list.
			activity.products.addAll(market.getContent().getO2oInfo());

			activity.adapter.notifyDataSetChanged();
			// The list finishes its loading state on both paths, whether or not data came back.
			activity.listView.notifyLoadComplete();
		} else {
			activity.listView.notifyLoadComplete();
		}

	}

	@Override
	public void onError() {
		
		Toast.makeText(activity.getApplicationContext(),
				R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
		// notifyLoadComplete also runs on error, so the list leaves its loading state after a
		// failed request.
		activity.listView.notifyLoadComplete();
	}

}
