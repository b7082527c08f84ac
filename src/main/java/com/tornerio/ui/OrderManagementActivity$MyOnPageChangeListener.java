package com.tornerio.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.example.ui.R;

// viewPager页面切换监听类
public class OrderManagementActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener 
{
	final OrderManagementActivity activity;

	public OrderManagementActivity$MyOnPageChangeListener(OrderManagementActivity activity) 
	{
		this.activity = activity;
	}
	
	public void onPageScrolled(int arg0, float arg1, int arg2) 
	{
	}

	/**
	 * Each page switch resets the previously selected tab's background and presses the new one.
	 * The animation runs from the old tab's offset to the new one, e.g. from 2 to 1 it runs
	 * tabOffset2 to tabOffset1.
	 */
	@Override
	public void onPageSelected(int arg0) 
	{
		TranslateAnimation t;
		
		// If the old and new page are the same, no branch matches. Only the new tab's pressed
		// background is set again.
		switch (arg0) //主要对按钮背景的变化处理
		{ 
		case 0:
			if (this.activity.selectedTab == 1) { 
				t = new TranslateAnimation(this.activity.tabOffset1, 0, 0, 0);
				this.activity.okBtn.setBackgroundResource(R.drawable.corners_btn_nom);
	        } else if (this.activity.selectedTab == 2) {
	        	t = new TranslateAnimation(this.activity.tabOffset2, 0, 0, 0);
	        	this.activity.endingBtn.setBackgroundResource(R.drawable.corners_right_nom);
			}
			this.activity.runningBtn.setBackgroundResource(R.drawable.corners_left_press);
			
	        break;
		case 1:
			if (this.activity.selectedTab == 0) {
				t = new TranslateAnimation(0, this.activity.tabOffset1, 0, 0);
				this.activity.runningBtn.setBackgroundResource(R.drawable.corners_left_nom);
			} else if (this.activity.selectedTab == 2) {
				t= new TranslateAnimation(this.activity.tabOffset2, this.activity.tabOffset1, 0, 0);
				this.activity.endingBtn.setBackgroundResource(R.drawable.corners_right_nom);
			}
			this.activity.okBtn.setBackgroundResource(R.drawable.corners_content_btn);
			break;
		case 2:
			if (this.activity.selectedTab == 0) {
				t = new TranslateAnimation(0, this.activity.tabOffset2, 0, 0);
				this.activity.runningBtn.setBackgroundResource(R.drawable.corners_left_nom);
			} else if (this.activity.selectedTab == 1) {
				t = new TranslateAnimation(this.activity.tabOffset1, this.activity.tabOffset2, 0, 0);
				this.activity.okBtn.setBackgroundResource(R.drawable.corners_btn_nom);
			}
			this.activity.endingBtn.setBackgroundResource(R.drawable.corners_right_press);
			break;

		}	
		
		// This is updated only after the switch, so each case above reads the tab being left.
		this.activity.selectedTab = arg0;
         
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) 
	{
		
	}
}
