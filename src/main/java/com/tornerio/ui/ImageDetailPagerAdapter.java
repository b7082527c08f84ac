/*
 * Pager adapter that builds one detail fragment per image URL and also hands the URL list to the
 * activity's imageList.
 */
package com.tornerio.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tornerio.utils.ImageDetailFragment;

import java.util.ArrayList;

class ImageDetailPagerAdapter extends FragmentStatePagerAdapter {
	final ImagePagerActivity activity;
	
	public ArrayList<String> urls;

	public ImageDetailPagerAdapter(ImagePagerActivity ipa, FragmentManager fm, ArrayList<String> urls) {
		super(fm);
		this.activity = ipa;
		this.urls = urls;
		activity.imageList = urls;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages.
		return urls == null ? 0 : urls.size();
	}

	@Override
	public Fragment getItem(int position) {
		String url = "";
		// Out-of-range positions and null entries give an empty URL; otherwise every "s_" in the
		// URL is replaced with "b_".
		if (urls != null && urls.size() > position && position >= 0)
			url = urls.get(position) != null ? urls.get(position).replace("s_", "b_") : "";
		// The activity's handler is passed only when needCollectedMethod is set; otherwise the
		// fragment gets null.
		if (!activity.needCollectedMethod) {
			return ImageDetailFragment.newInstance(url, position, null);
		} else {
			return ImageDetailFragment.newInstance(url, position, activity.handler);
		}
	}
}
