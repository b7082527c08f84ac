package com.tornerio.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tornerio.ui.fragment.SimpleCallback;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * Uses the deprecated View-based PagerAdapter callbacks, not the ViewGroup ones.
 */
public class WelcomleViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;

		SimpleCallback welcomeListener;

	public WelcomleViewPagerAdapter(ArrayList<View> views,SimpleCallback listener) {

		this.views = views;
		this.welcomeListener=listener;
	}



	/**
	 * Removes by position from the shared list, so views must stay in the same order while the
	 * pager is showing.
	 */
	public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager)arg0).removeView(views.get(arg1));  

	}

	//获得当前视图的个数
	public int getCount() {
		if(views!=null){
			return views.size();
			}
			else
			{return 0;}
	}

	/**
	 * Only the last view gets a start button handler. Its R.id.iv_start_main is looked up from the
	 * pager, so it has to be findable by then.
	 */
	public Object instantiateItem(View arg0, final int arg1) {

		((ViewPager)arg0).addView(views.get(arg1),0);

		// 跳转主界面代码
		if (arg1 == views.size() - 1) {
			((TextView)arg0.findViewById(R.id.iv_start_main)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					welcomeListener.execute();
				}
			});
		}
		return views.get(arg1);
	}

	//判断视图是否是该对象
	public boolean isViewFromObject(View arg0, Object arg1) {
		
		return arg0 == arg1;
	}

}
