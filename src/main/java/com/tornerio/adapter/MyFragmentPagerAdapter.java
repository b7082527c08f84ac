/*
 * Pages through a caller-supplied list and casts each element to Fragment when it is asked for.
 * The count follows the list size, so the list must hold only Fragment instances, or getItem
 * throws ClassCastException.
 */
package com.tornerio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter<T> extends FragmentPagerAdapter {
	private ArrayList<T> fragments;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<T> arrayList) {
		super(fm);
		fragments = arrayList;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

}
