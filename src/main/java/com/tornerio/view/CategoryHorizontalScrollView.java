/*
 * Horizontally scrolling row of text tabs built from mid-industry entries. init, called by every
 * constructor, makes one horizontal LinearLayout the only child of the scroll view. setListToTab
 * empties that layout and inflates a category_tab for each entry, wiring a click listener that
 * carries the entry's name and id. All tabs share one LayoutParams instance.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.bean.IndustryItem;
import com.example.ui.R;

import java.util.List;

public class CategoryHorizontalScrollView extends HorizontalScrollView {
	private LinearLayout tabContainer;
	private LinearLayout.LayoutParams tabParams;
	private LayoutInflater inflater;

	public CategoryHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CategoryHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CategoryHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.inflater = LayoutInflater.from(context);

		this.tabContainer = new LinearLayout(context);
		this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Bottom padding of 20 raw pixels, not scaled by density.
		this.tabContainer.setPadding(0, 0, 0, 20);
		this.tabContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(this.tabContainer);

		// Tabs keep their natural width, so a long list grows wider than the viewport and scrolls.
		this.tabParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT);
	}

	private void addTab(String title, int position) {
		ViewGroup tab = (ViewGroup) this.inflater.inflate(
				R.layout.category_tab, this, false);
		TextView txt = (TextView) tab.findViewById(R.id.category_text);
		txt.setText(title);
		// 17 is Gravity.CENTER.
		txt.setGravity(17);
		txt.setSingleLine();
		txt.setFocusable(true);

		txt.setBackgroundResource(R.drawable.selector_item);
		txt.setTextColor(getResources().getColor(R.color.gray));
		// The position passed here is the entry's mid-industry id, not the tab's index.
		tab.setOnClickListener(new HorizontalTabClickListener(this, title,
				position));

		this.tabContainer.addView(tab, this.tabParams);
	}

	public void setListToTab(
			List<IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity> entityList) {
		// Cleared first so a repeated call replaces the tabs instead of appending to them.
		this.tabContainer.removeAllViews();
		for (IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity entity : entityList)
			addTab(entity.getMidIndustryName(), entity.getMidIndustryId());
	}
}
