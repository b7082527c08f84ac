/*
 * A long press on any label puts the whole adapter into delete mode and redraws all rows.
 * Returning true consumes the press, so no click follows it.
 */
package com.tornerio.adapter;

import android.view.View;

class HotTagLongClickListener implements View.OnLongClickListener {

	final HotTagAdapter owner;

	HotTagLongClickListener(HotTagAdapter owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.setShowDelete(true);
		owner.notifyDataSetChanged();
		return true;
	}
}
