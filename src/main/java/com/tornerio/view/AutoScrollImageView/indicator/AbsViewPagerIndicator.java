/*
 * The pager drives the indicator through the page-change callbacks, which store the current page
 * and swipe fraction and then redraw. onDraw lays out count cells left to right from the left
 * padding, each cellWidth wide. It draws them all as unselected, then draws the selected cell on
 * top at its fractional position. setViewPager must be called before anything is drawn, because
 * count starts at 0.
 */
package com.tornerio.view.AutoScrollImageView.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of one cell per page of a ViewPager. Subclasses draw each cell and the selected one; the
 * selected cell follows the pager as it is swiped.
 */
public abstract class AbsViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

	private int count;
	private int itemW;
	/**
	 * selected is the page on the left of a swipe, and selectedOffset is the fraction moved toward
	 * the next page, from 0 to 1.
	 */
	private int selected;
	private float selectedOffset;

	public AbsViewPagerIndicator(Context context) {
		super(context);
	}

	public AbsViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbsViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Follows the pager, which has count pages.
	 */
	public void setViewPager(ViewPager viewPager, int count) {
		this.count = count;
		// Starts on the pager's current page, so the indicator matches before any swipe.
		this.selected = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(this);
		requestLayout();
		invalidate();
	}

	public void setupWithViewPager(ViewPager viewPager, int count) {
		setViewPager(viewPager, count);
	}

	public int getCount() {
		return count;
	}

	/** The width of one cell; until it is set, a cell is as wide as the view is high. */
	public void setItemW(int itemW) {
		this.itemW = itemW;
		invalidate();
	}

	private int cellWidth() {
		// For example, a height of 24 with padding of 2 at top and bottom gives square cells 20
		// pixels wide.
		return itemW > 0 ? itemW : getHeight() - getPaddingTop() - getPaddingBottom();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = cellWidth();
		float top = getPaddingTop();
		float bottom = getHeight() - getPaddingBottom();
		for (int i = 0; i < count; i++) {
			float left = getPaddingLeft() + i * cell;
			drawUnselectedItem(canvas, left, top, left + cell, bottom, i);
		}
		if (count > 0) {
			// For example, with cells of 20, a left padding of 4 and a swipe from page 1 at 0.25,
			// left = 4 + 1.25 × 20 = 29.
			float left = getPaddingLeft() + (selected + selectedOffset) * cell;
			drawSelectedItem(canvas, left, top, left + cell, bottom, selected);
		}
	}

	protected abstract void drawUnselectedItem(Canvas canvas, float left, float top, float right, float bottom, int position);

	protected abstract void drawSelectedItem(Canvas canvas, float left, float top, float right, float bottom, int position);

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While a swipe is in progress, position is the page on the left and positionOffset is how
		// far the next page has moved in.
		selected = position;
		selectedOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		selected = position;
		// Snaps to the whole page once it is chosen.
		selectedOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
