/*
 * Pages through a fixed list of prebuilt welcome views. On the last page it connects the start
 * button to the supplied callback.
 */
package com.tornerio.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tornerio.ui.fragment.SimpleCallback;
import com.example.ui.R;

import java.util.ArrayList;

public class WelcomleViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;

		SimpleCallback welcomeListener;

	public WelcomleViewPagerAdapter(ArrayList<View> views,SimpleCallback listener) {

		this.views = views;
		this.welcomeListener=listener;
	}



	public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));  

	}

	//获得当前视图的个数
	public int getCount() {
		// A null view list counts as zero pages.
		if(views!=null){
			return views.size();
			}
			else
			{return 0;}
	}

	/**
	 * Adds the view at index 0 and returns the view itself, so the identity check in
	 * isViewFromObject matches. The start button is found through the container, which now holds
	 * the last view, and tapping it runs the callback.
	 */
	public Object instantiateItem(View container, final int position) {

		((ViewPager)container).addView(views.get(position),0);

		// 跳转主界面代码
		if (position == views.size() - 1) {
			((TextView)container.findViewById(R.id.iv_start_main)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					welcomeListener.execute();
				}
			});
		}
		return views.get(position);
	}

	//判断视图是否是该对象
	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}

}
