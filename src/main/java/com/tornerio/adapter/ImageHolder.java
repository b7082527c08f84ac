/*
 * Holds one ImageView reference for a row.
 */
package com.tornerio.adapter;

import android.widget.ImageView;

class ImageHolder {
	public ImageView image;
}
