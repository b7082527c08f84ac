/*
 * Holds the list header's views: the banner pager and dot container, three belt industry cards,
 * and the sort and filter tab bar. Its constructor writes the pager and dot container back onto
 * the adapter and starts the banner once ads are available, so the adapter and the click listeners
 * reach the tab views through this holder. Header height is tied to the screen width.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.MyViewPager;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;

class HomeHeaderViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Shared adapter; the constructor writes into its viewPager, dotsContainer and loaded fields.
	 */
	final ProductBeltAdapter outer;
	private RelativeLayout homeHeader;

	/**
	 * The three belt industry cards, each built from a layout, title, city, count and image.
	 */
	final LinearLayout beltIndustry1Layout;
	final LinearLayout beltIndustry2Layout;
	final LinearLayout beltIndustry3Layout;

	final TextView beltIndustry1Title;
	final TextView beltIndustry2Title;
	final TextView beltIndustry3Title;

	final TextView beltIndustry1City;
	final TextView beltIndustry2City;
	final TextView beltIndustry3City;

	final TextView beltIndustry1Count;
	final TextView beltIndustry2Count;
	final TextView beltIndustry3Count;

	SoleImageView beltIndustry1Image;
	SoleImageView beltIndustry2Image;
	SoleImageView beltIndustry3Image;

	/**
	 * The tab bar views that the click listeners and popup callbacks in this package recolor,
	 * relabel and check.
	 */
	final RelativeLayout allTypeLayout;
	final RelativeLayout priceLayout;
	final RelativeLayout provinceLayout;
	final RelativeLayout filterLayout;
	final TextView allTypeText;
	final TextView priceText;
	final TextView provinceText;
	final TextView filterText;
	final CheckBox priceCheckBox;
	final CheckBox provinceCheckBox;
	final CheckBox filterCheckBox;

	public HomeHeaderViewHolder(ProductBeltAdapter outer, View header) {
		super(header);
		this.outer = outer;
		// Every new header holder replaces the adapter's pager and dot container with its own.
		outer.viewPager = (MyViewPager) header.findViewById(R.id.vp_main);
		outer.dotsContainer = (LinearLayout) header
				.findViewById(R.id.ll_container);

		// loaded lives on the adapter, so while it stays true later header holders skip the banner
		// setup; a null or empty ad list leaves it false, deferring setup to a holder created
		// after ads arrive.
		if (!outer.loaded && outer.adsList != null && outer.adsList.size() > 0) {
			outer.loaded = true;
			outer.setupBanner();
		}

		beltIndustry1Layout = (LinearLayout) header
				.findViewById(R.id.ll_belt_industry1);
		beltIndustry2Layout = (LinearLayout) header
				.findViewById(R.id.ll_belt_industry2);
		beltIndustry3Layout = (LinearLayout) header
				.findViewById(R.id.ll_belt_industry3);
		homeHeader = (RelativeLayout) header.findViewById(R.id.rl_home_header);
		// Header height is half the screen width, e.g. a 1080 px wide screen gives a 540 px tall
		// header.
		int W = outer.activity.getWindowManager().getDefaultDisplay().getWidth();// 得到屏幕的宽度
		ViewGroup.LayoutParams params2 = homeHeader.getLayoutParams();// 得到控件的布局参数
		params2.height = W / 2;// 设置高度
		homeHeader.setLayoutParams(params2);// 将设置好的布局参数应用到控件中

		beltIndustry1Title = (TextView) header
				.findViewById(R.id.tv_belt_industry1_title);
		beltIndustry2Title = (TextView) header
				.findViewById(R.id.tv_belt_industry2_title);
		beltIndustry3Title = (TextView) header
				.findViewById(R.id.tv_belt_industry3_title);
		beltIndustry1City = (TextView) header
				.findViewById(R.id.tv_belt_industry1_city);
		beltIndustry2City = (TextView) header
				.findViewById(R.id.tv_belt_industry2_city);
		beltIndustry3City = (TextView) header
				.findViewById(R.id.tv_belt_industry3_city);
		beltIndustry1Count = (TextView) header
				.findViewById(R.id.tv_belt_industry1_count);
		beltIndustry2Count = (TextView) header
				.findViewById(R.id.tv_belt_industry2_count);
		beltIndustry3Count = (TextView) header
				.findViewById(R.id.tv_belt_industry3_count);
		beltIndustry1Image = (SoleImageView) header
				.findViewById(R.id.iv_belt_industry1);
		beltIndustry2Image = (SoleImageView) header
				.findViewById(R.id.iv_belt_industry2);
		beltIndustry3Image = (SoleImageView) header
				.findViewById(R.id.iv_belt_industry3);
		allTypeLayout = (RelativeLayout) header.findViewById(R.id.rl_all_type);
		priceLayout = (RelativeLayout) header.findViewById(R.id.rl_price);
		provinceLayout = (RelativeLayout) header.findViewById(R.id.rl_province);
		filterLayout = (RelativeLayout) header.findViewById(R.id.rl_filter);
		allTypeText = (TextView) header.findViewById(R.id.tv_all_type);
		priceText = (TextView) header.findViewById(R.id.tv_price);
		provinceText = (TextView) header.findViewById(R.id.tv_province);
		filterText = (TextView) header.findViewById(R.id.tv_filter);
		priceCheckBox = (CheckBox) header.findViewById(R.id.cb_price);
		provinceCheckBox = (CheckBox) header.findViewById(R.id.cb_province);
		filterCheckBox = (CheckBox) header.findViewById(R.id.cb_filter);

	}
}
