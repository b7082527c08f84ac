/*
 * Caches the photo and selection-mark views of an item_grid_photo cell for CertificateGridAdapter.
 */
package com.tornerio.adapter;

import android.widget.ImageView;

import com.galvanix.ichat.component.WebImageView;

class PhotoViewHolder {
	WebImageView photo;
	ImageView selectedMark;
}
