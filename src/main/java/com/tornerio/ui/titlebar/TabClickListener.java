/*
 * When the bound tab is clicked, switches the collection screen's pager to the page index that was
 * fixed at construction.
 */
package com.tornerio.ui.titlebar;

import android.view.View;

//对应于MyCollectionActivity中的标题按钮
public class TabClickListener implements View.OnClickListener {

	private int position =0;
	final MyCollectionActivity activity;
	public TabClickListener(MyCollectionActivity activity,int i) {
		this.activity = activity;
		position = i;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(position);
	}
}
