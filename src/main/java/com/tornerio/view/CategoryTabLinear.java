/*
 * Tab row for a ViewPager built on a LinearLayout, whose content is shifted with scrollTo.
 * setViewPager checks for an adapter, registers the page listener and builds one tab per page
 * title; setListToTab instead builds tabs from mid-industry entries. Position, offset, page count
 * and pager are package-visible fields, and each listener object is given this instance. draw
 * paints a highlight over the current tab, repaints nearby titles clipped to it and adds edge
 * images when content lies off either side.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.bean.IndustryItem;
import com.example.ui.R;

import java.util.List;

public class CategoryTabLinear extends LinearLayout {
	/**
	 * Set from the adapter by populateTabs; setListToTab leaves it unchanged, so scrollToTab does
	 * nothing for entry tabs while it is 0.
	 */
	int pageCount;
	int currentPosition;
	/**
	 * Blend weight toward the next tab when placing the highlight; 0 puts the highlight exactly on
	 * the current tab.
	 */
	float positionOffset;
	ViewPager viewPager;
	private final CategoryTabLinearPageListener pageListener = new CategoryTabLinearPageListener(
			this);
	private boolean vertical;
	private int scrollMargin;
	/**
	 * Last scroll target applied, so scrollTo runs only when the target moves.
	 */
	private int lastScrollX;
	private LayoutInflater inflater;
	private Drawable indicatorDrawable;
	private Drawable leftEdge;
	private Drawable rightEdge;
	/**
	 * One text drawable each for the previous, current and next tab, indexed by i -
	 * currentPosition + 1.
	 */
	private TextDrawable[] indicators;
	private Rect indicatorRect;
	LinearLayout tabContainer;
	private LinearLayout.LayoutParams tabParams;

	public CategoryTabLinear(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategoryTabLinear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.currentPosition = 0;
		this.positionOffset = 0.0F;
		this.vertical = false;
		this.scrollMargin = 10;
		this.lastScrollX = 0;

		this.inflater = LayoutInflater.from(context);
		this.indicators = new TextDrawable[3];
		for (int i = 0; i < this.indicators.length; i++)
			this.indicators[i] = new TextDrawable(getContext());
		this.indicatorRect = new Rect();

		// ViewGroups are flagged to skip drawing by default; clearing the flag lets the draw
		// override below run.
		setWillNotDraw(false);

		this.tabContainer = new LinearLayout(context);
		this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		this.tabContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(this.tabContainer);

		// The 10 set above is read as dp, for example 20 px at density 2.
		this.scrollMargin = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				this.scrollMargin, getResources().getDisplayMetrics()));

		this.tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// With weight 1 on every tab, leftover width is shared among the tabs so the row spans the
		// layout.
		this.tabParams.weight = 1.0F;
		this.indicatorDrawable = getResources().getDrawable(
				R.drawable.bg_category_indicator);
		this.leftEdge = getResources().getDrawable(
				R.drawable.ic_category_left_edge);
		this.rightEdge = getResources().getDrawable(
				R.drawable.ic_category_right_edge);
	}

	/**
	 * Scrolls just enough to keep the highlight scrollMargin inside the visible width. With
	 * scrollX 0, width 300, margin 20 and the highlight's right edge at 310, newScrollX = 310 -
	 * 300 + 20 = 30. A highlight left of scrollX + 20 is instead aligned 20 px from the left.
	 */
	void scrollToTab(int position, int offset) {
		if (this.pageCount == 0) {
			return;
		}

		updateIndicatorRect(this.indicatorRect);

		int newScrollX = this.lastScrollX;
		if (this.indicatorRect.left < getScrollX() + this.scrollMargin)
			newScrollX = this.indicatorRect.left - this.scrollMargin;
		else if (this.indicatorRect.right > getScrollX() + getWidth()
				- this.scrollMargin)
			newScrollX = this.indicatorRect.right - getWidth()
					+ this.scrollMargin;
		if (newScrollX != this.lastScrollX) {
			this.lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	/**
	 * The vertical flag picks the layout, so it must be set before the tabs are built; each tab is
	 * inserted at its page index.
	 */
	private void addTab(int position, String title) {
		ViewGroup tab;
		if (!this.vertical)
			tab = (ViewGroup) this.inflater.inflate(R.layout.category_tab, this,
					false);
		else {
			tab = (ViewGroup) this.inflater.inflate(
					R.layout.category_tab_vertical, this, false);
		}
		TextView txt = (TextView) tab.findViewById(R.id.category_text);
		txt.setText(title);
		txt.setGravity(17);
		txt.setSingleLine();
		txt.setFocusable(true);

		txt.setTextColor(getResources().getColor(R.color.gray));
		tab.setOnClickListener(new LinearTabClickListener(this, position));

		this.tabContainer.addView(tab, position, this.tabParams);
	}

	/**
	 * Computes the highlight bounds in this view's coordinates, or an empty rect when no tab
	 * exists at currentPosition. Both tab layouts must contain category_line, because its bounds
	 * are read before the vertical test. Mid-swipe the edges blend toward the next title: a
	 * current left of 100, a next left of 200 and an offset of 0.25 give 0.75 * 100 + 0.25 * 200 =
	 * 125.
	 */
	private void updateIndicatorRect(Rect rect) {
		ViewGroup tabView = (ViewGroup) this.tabContainer
				.getChildAt(this.currentPosition);
		if (tabView == null) {
			rect.setEmpty();
			return;
		}
		TextView txt = (TextView) tabView.findViewById(R.id.category_text);
		View viewLine = tabView.findViewById(R.id.category_line);

		float left = tabView.getLeft() + viewLine.getLeft();
		float right = left + viewLine.getWidth();

		if (!this.vertical) {
			left = tabView.getLeft() + txt.getLeft();
			right = left + txt.getWidth();
		}

		if ((this.positionOffset > 0.0F)
				&& (this.currentPosition < this.pageCount - 1)) {
			ViewGroup nextTabView = (ViewGroup) this.tabContainer
					.getChildAt(this.currentPosition + 1);

			TextView nextTxt = (TextView) nextTabView
					.findViewById(R.id.category_text);
			left = left * (1.0F - this.positionOffset)
					+ this.positionOffset
					* (nextTabView.getLeft() + nextTxt.getLeft());
			right = right
					* (1.0F - this.positionOffset)
					+ this.positionOffset
					* (nextTabView.getLeft() + nextTxt.getLeft() + nextTxt
							.getWidth());
		}

		if (!this.vertical)
			rect.set((int) left + getPaddingLeft(),
					getPaddingTop() + tabView.getTop() + txt.getTop(), (int) right
							+ getPaddingLeft(), (tabView.getTop()
							+ getPaddingTop() + txt.getTop() + txt.getHeight()));
		else
			rect.set((int) left + getPaddingLeft(),
					getPaddingTop() + tabView.getTop() + viewLine.getTop(),
					(int) right + getPaddingLeft(), (tabView.getTop()
							+ getPaddingTop() + viewLine.getTop() + viewLine
							.getHeight()));
	}

	private void addTitledTab(String title, int position) {
		ViewGroup tab = (ViewGroup) this.inflater.inflate(
				R.layout.category_tab, this, false);
		TextView txt = (TextView) tab.findViewById(R.id.category_text);
		txt.setText(title);
		txt.setGravity(17);
		txt.setSingleLine();
		txt.setFocusable(true);

		txt.setTextColor(getResources().getColor(R.color.gray));
		tab.setOnClickListener(new LinearTitleClickListener(this, title, position));

		this.tabContainer.addView(tab, this.tabParams);
	}

	/**
	 * Scrollable width of the first child, the tab container, clamped at 0: a 500 px container in
	 * a 300 px view with no padding gives 200.
	 */
	final int getScrollRange() {
		if (getChildCount() > 0) {
			int scrollRange = this.getChildAt(0).getWidth() - getWidth()
					+ this.getPaddingLeft() + this.getPaddingRight();
			return Math.max(0, scrollRange);
		}
		return 0;
	}

	/**
	 * Needs a pager with an adapter whose page titles are non-null, since each one is converted
	 * with toString.
	 */
	public void populateTabs() {
		this.tabContainer.removeAllViews();
		this.pageCount = viewPager.getAdapter().getCount();

		for (int i = 0; i < this.pageCount; i++) {
			addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
		}
	}

	/**
	 * Children draw first in gray and the highlight is painted over them. The titles of the
	 * current tab and its two neighbours are then redrawn in light white, clipped to the
	 * highlight, so only the covered part of a title changes color as the highlight slides.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		updateIndicatorRect(this.indicatorRect);
		if (this.indicatorDrawable != null) {
			this.indicatorDrawable.setBounds(this.indicatorRect);
			this.indicatorDrawable.draw(canvas);
		}

		for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
			if ((i < this.currentPosition - 1)
					|| (i > this.currentPosition + 1)) {

				continue;
			}
			ViewGroup tabView = (ViewGroup) this.tabContainer.getChildAt(i);
			TextView txt = (TextView) tabView.findViewById(R.id.category_text);
			if (txt == null) {

				continue;
			}

			TextDrawable indicator = this.indicators[(i - this.currentPosition + 1)];
			int restoreCount = canvas.save();
			updateIndicatorRect(this.indicatorRect);
			canvas.clipRect(this.indicatorRect);

			indicator.setText(txt.getText());
			indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt.getTextSize());

			indicator.setTextColor(getResources().getColor(R.color.lightwhite));

			int left = tabView.getLeft()
					+ txt.getLeft()
					+ (txt.getWidth() - indicator.getIntrinsicWidth()) / 2
					+ getPaddingLeft();
			int top = tabView.getTop()
					+ txt.getTop()
					+ (txt.getHeight() - indicator.getIntrinsicHeight()) / 2
					+ getPaddingTop();
			indicator.setBounds(left, top, left + indicator.getIntrinsicWidth(),
					top + indicator.getIntrinsicHeight());
			indicator.draw(canvas);

			canvas.restoreToCount(restoreCount);
		}

		// Translating by scrollX keeps the edge images at the visible sides. The left image shows
		// once the row is scrolled away from 0, the right one while scrollX is below the scroll
		// range.
		int restoreCount = canvas.save();
		int scrollX = getScrollX();
		int height = getHeight();
		int width = getWidth();
		canvas.translate(scrollX, 0.0F);

		if ((this.leftEdge != null) && (scrollX > 0)) {
			this.leftEdge.setBounds(0, 0, this.leftEdge.getIntrinsicWidth(),
					height);
			this.leftEdge.draw(canvas);
		}

		if ((this.rightEdge != null) && (scrollX < getScrollRange())) {
			this.rightEdge.setBounds(width - this.rightEdge.getIntrinsicWidth(),
					0, width, height);
			this.rightEdge.draw(canvas);
		}
		canvas.restoreToCount(restoreCount);
	}

	public void setListToTab(
			List<IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity> entityList) {
		this.tabContainer.removeAllViews();
		for (IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity entity : entityList)
			addTitledTab(entity.getMidIndustryName(), entity.getMidIndustryId());
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	/**
	 * Throws when the pager has no adapter. Otherwise the page listener replaces the pager's
	 * single page-change listener, and the tabs are rebuilt from the page titles.
	 */
	public void setViewPager(ViewPager view) {
		this.viewPager = view;
		if (view.getAdapter() == null) {
			throw new IllegalStateException(
					"ViewPager does not have adapter instance.");
		}

		view.setOnPageChangeListener(this.pageListener);
		populateTabs();
	}
}
