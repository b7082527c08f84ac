/*
 * Holds the single image view of one member grid cell.
 */
package com.tornerio.adapter;

import android.widget.ImageView;

class GridImageHolder {
		ImageView imageView;
		
}
