/*
 * Passes a tapped label's TextView to the hosting activity; the adapter's context must be a
 * ProductHighLightActivity or the cast fails.
 */
package com.tornerio.adapter;

import android.view.View;
import android.widget.TextView;

import com.tornerio.ui.ProductHighLightActivity;

class HotTagClickListener implements View.OnClickListener {
	final HotTagAdapter owner;

	HotTagClickListener(HotTagAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((ProductHighLightActivity) this.owner.context)
				.addTagFromView((TextView) v);
	}
}
