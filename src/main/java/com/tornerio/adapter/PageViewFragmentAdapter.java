/*
 * Typed subclass of MyFragmentPagerAdapter that hands the fragment manager and page list to the
 * superclass, which builds the pages from them.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * The tab pages of the market and purchase-list screens: a MyFragmentPagerAdapter built with the
 * screen's context.
 */
public class PageViewFragmentAdapter<T> extends MyFragmentPagerAdapter<T> {

	public PageViewFragmentAdapter(FragmentManager fm, Context context, ArrayList<T> arrayList) {
		super(fm, arrayList);
	}
}
