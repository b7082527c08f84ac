/*
 * Pairs a list of fragments with a list of tab titles for a tabbed ViewPager. The page count comes
 * from titles, so fragments needs at least as many entries.
 */
package com.tornerio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SearchTabAdapter extends FragmentPagerAdapter
{
	private List<Fragment> fragments;
	private List<String> titles;
	public SearchTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount()
	{
		return titles.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// For positions below the count, the modulo leaves the index unchanged.
		return titles.get(position % titles.size());
	}
	
}
