package com.tornerio.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.example.ui.R;

import java.io.UnsupportedEncodingException;

	// 页卡切换时执行
public class SoleProductListActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	final SoleProductListActivity activity;

	public SoleProductListActivity$MyOnPageChangeListener(SoleProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		// With only two pages, position 2 never occurs, so the sales arrow is cleared on every
		// change and the price arrow shows only on page 1.
		if(position == 1){
			activity.priceArrow
			.setBackgroundResource(R.drawable.product_manage_category_down_arrow_icon_red);
		}else{
			activity.priceArrow
			.setBackgroundResource(0);
		}
		
		if(position == 2){
			activity.salesArrow
			.setBackgroundResource(R.drawable.product_manage_category_down_arrow_icon_red);
		}else{
			activity.salesArrow
			.setBackgroundResource(0);
		}
		switch (position) {
		case 0: // 全部
			if (activity.currentPage == 1) {
				animation = new TranslateAnimation(activity.offsetOne, 0, 0, 0);
				activity.salesCheck.setSelected(false);

			}
			activity.comprehensiveTab.setSelected(true);
			
			try {
				activity.fragments.get(0).loadData(activity.keywords, activity.shopId, 0, activity.flag,true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case 1: // 销量
			if (activity.currentPage == 0) {
				animation = new TranslateAnimation(0, activity.itemWidth, 0, 0);
				activity.comprehensiveTab.setSelected(false);
			}
			activity.salesCheck.setSelected(true);
			try {
				activity.fragments.get(1).loadData(activity.keywords, activity.shopId, 0, activity.flag,true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// currentPage is updated only after the slide direction has been chosen from the previous
		// page.
		activity.currentPage = position;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		activity.indicatorLine.startAnimation(animation);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
