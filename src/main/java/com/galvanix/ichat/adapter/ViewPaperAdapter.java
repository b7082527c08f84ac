/*
 * Feeds a ViewPager from a fixed list of already-built views. instantiateItem adds the view for a
 * position to the pager and returns that view as the page key. isViewFromObject matches the key by
 * identity, and destroyItem removes the view at that position.
 */
package com.galvanix.ichat.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPaperAdapter extends PagerAdapter
{
	List<View> pageViews;

	public ViewPaperAdapter(List<View> pageViews)
	{
		super();
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{

		((ViewPager) container).removeView(pageViews.get(position));

	}

	@Override
	public int getCount()
	{
		return pageViews.size();
	}

	@Override
	public int getItemPosition(Object object)
	{
		// PagerAdapter's default returns POSITION_UNCHANGED, so pages keep their positions even
		// after the list changes.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position)
	{

		((ViewPager) container).addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

}
