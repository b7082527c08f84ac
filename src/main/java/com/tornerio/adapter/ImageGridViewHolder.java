/*
 * Caches a grid cell's image, selection marker and label views between recycles.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 class ImageGridViewHolder {

	ImageView imageView;
	ImageView selectedIcon;
	TextView label;

	final ImageGridAdapter2 adapter;

	ImageGridViewHolder(ImageGridAdapter2 adapter) {
		this.adapter = adapter;
	}
}
