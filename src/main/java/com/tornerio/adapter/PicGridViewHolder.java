/*
 * Caches the image and selection icon of one grid cell, stored as the cell's tag by
 * PicGridAdapter.
 */
package com.tornerio.adapter;

import android.widget.ImageView;

import com.tornerio.view.SoleImageView;

/**
 * 为GridView中的条目提供一个缓存，
 * 优化效果
 */
class PicGridViewHolder {
	
	final PicGridAdapter adapter;
	/**
	 * GridView文件条目的图片
	 */
	SoleImageView image;
	ImageView selectedIcon;
	
	PicGridViewHolder(PicGridAdapter adapter) {
		this.adapter = adapter;
	}
	
}
