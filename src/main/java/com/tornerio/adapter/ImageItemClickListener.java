/*
 * Opens the image pager at the tapped grid cell, passing all of the entry's image URLs as a list
 * and the cell index as the start position.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.ui.ImagePagerActivity;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final GroupSpaceAdapter adapter;
	final String[] imageUrls;

	ImageItemClickListener(GroupSpaceAdapter adapter, String[] imageUrls) {
		this.adapter = adapter;
		this.imageUrls = imageUrls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(adapter.context, ImagePagerActivity.class);
		intent.putExtra("imageList", adapter.toStringList(imageUrls));
		// The grid data came from the same comma split, so the cell index matches the URL index.
		intent.putExtra("imagePosition", position);
		adapter.context.startActivity(intent);
	}
}
