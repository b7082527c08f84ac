/*
 * Handles taps on the header's filter tab. With no province in filterC it only shows a toast.
 * Otherwise it scrolls the list, builds a ProductBeltPopup seeded with the current province and
 * filters, and hands the popup's display to the adapter's popupHandler.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.popup.ProductBeltPopup;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

class CityFilterClickListener implements View.OnClickListener {
	final ProductBeltAdapter outer;
	final RecyclerView.ViewHolder holder;

	CityFilterClickListener(ProductBeltAdapter outer, RecyclerView.ViewHolder holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Checked first: with no province the list is not scrolled and no popup is built.
		if (TextUtils.isEmpty(outer.filterC)) {
			Toast.makeText(outer.activity, "请先选择省份", Toast.LENGTH_SHORT).show();
		} else {

			outer.layoutManager.scrollToPositionWithOffset(
							1,
							AppHelper.dipToPx(
									MChatApplication.getInstance(), 40));

			outer.filterPopup = new ProductBeltPopup(outer.activity,
					outer.filterC, outer.filterA,
					outer.filterB);
			outer.filterPopup.setListener(new CityFilterCallback(this));

			// The popup is not shown here; popupHandler receives code 16 with the filter layout as
			// obj 200 ms later.
			Message msg = new Message();
			msg.what = 16;
			msg.obj = ((HomeHeaderViewHolder) holder).filterLayout;
			outer.popupHandler.sendMessageDelayed(msg, 200);
		}
	}

}
