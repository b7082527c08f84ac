/*
 * On any item click the grid adapter is told to redraw all its cells; the clicked position itself
 * is not used.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final ImageGridViewActivity activity;
	
	ImageGridItemClickListener(ImageGridViewActivity igva) {
		this.activity = igva;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.notifyDataSetChanged();
	}
}
