/*
 * List adapter that draws one page-indicator dot per image in the activity's imageList. It uses
 * the first drawable for the current index and the second for all others. Long-pressing a dot
 * opens the activity's options dialog when one exists.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class ImagePagerAdapter extends BaseAdapter {
	final ImagePagerActivity activity;
	
	private Context context;

	public ImagePagerAdapter(ImagePagerActivity ipa, Context context) {
		this.activity = ipa;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Reads imageList, which ImageDetailPagerAdapter's constructor assigns; a null list would
		// throw here.
		return activity.imageList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id that the dot at this position shows.
		return activity.dotDrawables[position == activity.index ? 0 : 1];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is created on every call; convertView is not reused.
		ImageView imageView = new ImageView(context);

		// 设置布局
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 为图片设置资源
		if (position == activity.index) {
			imageView.setImageResource(activity.dotDrawables[0]);
		} else {
			imageView.setImageResource(activity.dotDrawables[1]);
		}
		// 设置显示比例类型
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The long-click listener is attached only if the dialog exists when the view is built.
		if (activity.optionsDialog != null) {
			imageView.setOnLongClickListener(new ImagePagerLongClickListener(this));
		}
		return imageView;
	}
}
