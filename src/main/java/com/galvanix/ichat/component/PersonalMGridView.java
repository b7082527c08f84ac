/*
 * A grid of image URLs that measures to its full content height, so it can sit inside a scrolling
 * parent. setData stores the URL list and square flag that the inner adapter reads. The adapter
 * inflates cells sized from the personal_dynamic_img_width dimension and loads each URL into a
 * SoleImageView. Every constructor casts the context to Activity.
 */
package com.galvanix.ichat.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.tornerio.utils.AppHelper;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;

import java.util.ArrayList;

public class PersonalMGridView extends GridView
{
	ArrayList<String> urls;
	/**
	 * When true, each cell is half the dimension on each side.
	 */
	boolean isSquare = false;

	public class PicHolder
	{
		public SoleImageView image;
	}

	private int screenWidth;
	Context context;
	int width;
	private MBaseAdapter adapter;

	public PersonalMGridView(Context context)
	{
		super(context);
		this.context = context;
		// Throws ClassCastException unless the context is an Activity.
		screenWidth = AppHelper.getScreenWidth((Activity) context);
		width = (int) context.getResources().getDimension(R.dimen.personal_dynamic_img_width);
		adapter = new MBaseAdapter();
		this.setAdapter(adapter);
	}

	public PersonalMGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		screenWidth = AppHelper.getScreenWidth((Activity) context);
		width = (int) context.getResources().getDimension(R.dimen.personal_dynamic_img_width);
		adapter = new MBaseAdapter();
		this.setAdapter(adapter);
	}

	public PersonalMGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		screenWidth = AppHelper.getScreenWidth((Activity) context);
		width = (int) context.getResources().getDimension(R.dimen.personal_dynamic_img_width);
		adapter = new MBaseAdapter();
		this.setAdapter(adapter);
	}

	class MBaseAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// A null list yields an empty grid rather than an exception.
			if (urls == null)
			{
				return 0;
			} else
			{
				return urls.size();
			}
		}

		@Override
		public Object getItem(int position)
		{
			return urls.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			PicHolder holder = null;
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_dynamic_layout, null);
				// Cell size is set only when a cell is first inflated, so a recycled view keeps
				// the size it was given then.
				if (isSquare)
				{
					// For example, a 200px dimension gives 100x100 cells when square and 200x200
					// cells otherwise.
					convertView.setLayoutParams(new GridView.LayoutParams(width / 2, width / 2));
				} else
				{
					convertView.setLayoutParams(new GridView.LayoutParams(width, width));
				}
				holder = new PicHolder();
				holder.image = (SoleImageView) convertView.findViewById(R.id.move_image);
				convertView.setTag(holder);
			} else
			{
				holder = (PicHolder) convertView.getTag();
			}

			String url = urls.get(position);

			// The tag holds the URL last loaded into this image, so binding the same URL again
			// does not reload it.
			if (holder.image.getTag() == null || !url.equals(holder.image.getTag()))
			{
				holder.image.setTag(url);
				holder.image.setImageUrl(url);
			}
			return convertView;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Let the grid take its full height so it can sit inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's size bits, since the
		// top two bits hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public void setData(ArrayList<String> datas, boolean square)
	{
		isSquare = square;
		urls = datas;
		// Passing null clears the list without notifying the adapter.
		if (urls != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

}
