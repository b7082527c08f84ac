/*
 * Handles taps on the province tab. It scrolls the list and builds a province FilterPopupWindow
 * whose selection goes to ProvinceLoadCallback. Showing the popup is left to popupHandler, which
 * gets code 32 with the province text 200 ms later.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornerio.popup.FilterPopupWindow;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

class ProvinceLoadClickListener implements View.OnClickListener {
	final ProductBeltAdapter outer;
	final RecyclerView.ViewHolder holder;

	ProvinceLoadClickListener(ProductBeltAdapter outer, RecyclerView.ViewHolder holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// Puts position 1 at 40 dp from the top, converted to pixels for the current screen
		// density.
		outer.layoutManager.scrollToPositionWithOffset(1,
				AppHelper.dipToPx(MChatApplication.getInstance(), 40));

		outer.filterPopup2 = new FilterPopupWindow(outer.activity);
		outer.filterPopup2.setOnProvinceSelectedListener(new ProvinceLoadCallback(this));

		Message msg = new Message();
		msg.what = 32;
		msg.obj = ((HomeHeaderViewHolder) holder).provinceText;
		outer.popupHandler.sendMessageDelayed(msg, 200);

	}

}
