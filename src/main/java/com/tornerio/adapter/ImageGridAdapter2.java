/*
 * Backs a grid of images. getView binds each ImageItem to a recycled cell, asks BitmapCache to
 * load its thumbnail, and draws the selected marker from the item's flag. Selection happens in the
 * ImageItemClickListener2 attached to each cell. That listener changes this adapter's
 * selectedCount, sortSequence and selectedItems, reports the new count to the SelectionListener
 * and posts messages to the handler. BitmapLoadCallbackImpl applies a loaded bitmap only while the
 * view's tag still matches.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.ImageItem;
import com.tornerio.utils.BitmapCache;
import com.tornerio.utils.ImageLoadCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter2 extends BaseAdapter {

	/**
	 * May be null, in which case getCount reports no rows; the click listener reads this same list
	 * by position.
	 */
	List<ImageItem> items = null;

	SelectionListener selectionListener = null;

	// 日志标志
	final String logTag = getClass().getSimpleName();

	private Activity act;

	private BitmapCache cache;

	// 被选中的图片的列表
	public ArrayList<ImageItem> selectedItems = new ArrayList<ImageItem>();

	/**
	 * Number of items currently marked selected; the click listener adds it to the shared path
	 * count before comparing with the limit.
	 */
	int selectedCount = 0;

	/**
	 * Only ever incremented, so each newly selected item gets a sortId larger than any earlier
	 * one.
	 */
	int sortSequence = 0;


	// 图片加载回调方法的实现
	private ImageLoadCallback callback = new BitmapLoadCallbackImpl(this);

	// 用来向所在Activity发送消息的Handler
	Handler handler;

	/**
	 * The click listener checks multiSelect first; selectMode is read only when it is false, where
	 * 1 allows one pick and any other value up to six.
	 */
	boolean multiSelect;

	// 为true时点击图片会记录其路径并通知Handler
	final boolean recordSelection;

	int selectMode;

	/**
	 * 
	 * @param act 用于加载条目布局的 activity 对象
	 * @param items 该 Adapter 要显示图片的数据源列表
	 * @param handler 接收点击消息的Handler
	 * @param multiSelect 选择方式的标志
	 * @param selectMode 选择模式
	 * @param recordSelection 是否记录点击的图片
	 */
	public ImageGridAdapter2(Activity act, List<ImageItem> items,
			Handler handler, boolean multiSelect,int selectMode, boolean recordSelection) {
		super();

		this.act = act;
		this.items = items;
		cache = new BitmapCache();
		this.handler = handler;
		this.multiSelect = multiSelect;
		this.selectMode = selectMode;
		this.recordSelection = recordSelection;
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public int getCount() {
		
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ImageGridViewHolder holder = null;
		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			// 把布局文件转换为 View 对象
			convertView = View.inflate(act, R.layout.item_image_grid, null);

			// 获取显示图片的控件对象
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image);

			// 显示图片是否被选中
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.isselected);

			holder.label = (TextView) convertView
					.findViewById(R.id.item_image_grid_text);

			convertView.setTag(holder);
			
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}
		
	
		// Each bind sets a fresh tag, image request, selection look and click listener, so nothing
		// from the cell's previous item survives recycling.
		ImageItem item = items.get(position);

		// 加载图片前首先将ImageView控件的tag值设置为当前图片的路径
		holder.imageView.setTag(item.imagePath);
		
		// BitmapLoadCallbackImpl compares against the tag set just above, so a bitmap that arrives
		// after this cell shows another item is dropped.
		cache.displayImage(holder.imageView, item.thumbnailPath, item.imagePath, callback);
	
		// 如果当前的条目是被选中
		if (item.isSelected) {
			holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
			holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			holder.selectedIcon.setImageResource(0);
			holder.label.setBackgroundColor(Color.TRANSPARENT);
		}

		// 给图片添加点击监听事件
		holder.imageView.setOnClickListener(new ImageItemClickListener2(this,
				position, item, holder));
		return convertView;
	}


}
