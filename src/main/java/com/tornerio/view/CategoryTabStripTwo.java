/*
 * Builds a horizontally scrolling row of tabs, one per page of a ViewPager adapter, where each
 * page title carries a name and an avatar address split on '#'. setViewPager must be called first:
 * it registers the page listener on the pager and calls populateTabs, which inflates one tab view
 * per page into tabContainer. draw paints a background indicator under the current tab, sliding it
 * toward the next tab by positionOffset, then adds clipped text icons and left/right edge
 * drawables. scrollToTab uses the same indicator rectangle to keep the indicator in view, and both
 * paths read currentPosition, positionOffset and pageCount.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.utils.Logger;
import com.example.ui.R;

/**
 * 可以载入远程头像的分类标签栏
 */
 public  class CategoryTabStripTwo extends HorizontalScrollView {

	/**
	 * Set by setViewPager; populateTabs reads its adapter, so it must be set before that call.
	 */
	ViewPager pager;
	/**
	 * Sole child of this scroll view; tab i sits at child index i, which calculateIndicatorRect
	 * and draw rely on.
	 */
	LinearLayout tabContainer;

	/**
	 * Number of tabs built by the last populateTabs; scrollToTab does nothing while it is 0.
	 */
	int pageCount;
	int currentPosition = 0;
	/**
	 * Fraction of the way from currentPosition toward the next page, used to blend the indicator;
	 * 0 means it sits exactly on currentPosition.
	 */
	float positionOffset = 0;
	

	/**
	 * Last x passed to scrollTo, so scrollToTab only scrolls when the target changes.
	 */
	private int lastScrollX = 0;
	/**
	 * Registered on the pager by setViewPager.
	 */
	private final CategoryTabStripTwoPageListener pageChangeListener = new CategoryTabStripTwoPageListener(this);

	// 为标签悬停的图标
	private  TextDrawable[] indicatorDrawables;

	/**
	 * One params object shared by every tab: width wraps the tab, height fills the strip.
	 */
	private LinearLayout.LayoutParams tabLayoutParams;
	private LayoutInflater inflater;

	/**
	 * Starts as 10 in dp and is overwritten with pixels in init; at density 2.0 it becomes 20.
	 */
	private int tabPadding = 10; // 标签外补

	// 资源
	private Drawable indicatorDrawable;
	private Drawable leftEdgeDrawable;
	private Drawable rightEdgeDrawable;
	private Rect indicatorRect;

	 public CategoryTabStripTwo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	 public CategoryTabStripTwo(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	 public CategoryTabStripTwo(Context context) {
		this(context, null);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		// Three drawables: slots 0, 1 and 2 serve the tabs at currentPosition-1, currentPosition
		// and currentPosition+1 in draw.
		indicatorDrawables = new TextDrawable[3];
		for (int i = 0; i < indicatorDrawables.length; i++) {
			indicatorDrawables[i] = new TextDrawable(getContext());
		}
		indicatorRect = new Rect();
		// Stretches tabContainer to at least the viewport width when the tabs are narrower.
		setFillViewport(true);
		// A ViewGroup skips its own draw by default; clearing the flag lets the overridden draw
		// paint the indicator.
		setWillNotDraw(false);

		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabContainer);

		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding,
				getResources().getDisplayMetrics());
		tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		indicatorDrawable = getResources().getDrawable(R.drawable.bg_category_indicator);//悬浮背景
		leftEdgeDrawable = getResources().getDrawable(R.drawable.ic_category_left_edge);//左边
		rightEdgeDrawable = getResources().getDrawable(R.drawable.ic_category_right_edge);
	}

	/**
	 * The indicator rect comes from currentPosition and positionOffset, not from the arguments. If
	 * its left edge falls within tabPadding of the visible left edge, the view scrolls so that
	 * edge sits tabPadding in, and the right edge is handled the same way. Example: width 400,
	 * scrollX 0, tabPadding 20, indicator right 450 gives newScrollX = 450 - 400 + 20 = 70.
	 */
	final void scrollToTab(final int tabPosition, final int pixelOffset) {
		if (pageCount == 0) {
			return;
		}
		calculateIndicatorRect(indicatorRect);
		int newScrollX = lastScrollX;
		if (indicatorRect.left < getScrollX() + tabPadding) {
			newScrollX = indicatorRect.left - tabPadding;
		} else if (indicatorRect.right > getScrollX() + getWidth() - tabPadding) {
			newScrollX = indicatorRect.right - getWidth() + tabPadding;
		}
		// Skips scrollTo when the target did not change.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	private void addTab(final int position, String title, String url) {
		// Inflated without attaching so the explicit index and shared layout params below apply.
		View tab = inflater.inflate(R.layout.item_minqi_icon, this, false);
		final TextView category_text = (TextView) tab.findViewById(R.id.category_text);
		final TextView category_line = (TextView) tab.findViewById(R.id.category_line);
		RoundAngleImageView user_icon=(RoundAngleImageView) tab.findViewById(R.id.minqi_icon) ;

		category_text.setText(title);
		user_icon.setImageUrl(url);
		category_text.setGravity(Gravity.CENTER);
		category_text.setSingleLine();
		category_text.setFocusable(true);
		category_text.setTextColor(getResources().getColor(R.color.category_tab_text));
		// The click listener receives the tab position and its text view.
		tab.setOnClickListener(new CategoryTabStripTwoClickListener(this, position,category_text));
			// Only the first tab starts in the highlighted colour; the rest keep the default tab
			// text colour.
			if (position==0)
			{
				category_text.setTextColor(getResources().getColor(R.color.bule));
			}

		tabContainer.addView(tab, position, tabLayoutParams);
	}

	/**
	 * Fills rect with the indicator bounds in this view's coordinates. At rest it matches the
	 * current tab's line view. While swiping, both edges blend linearly toward the next tab's text
	 * view. Example: positionOffset 0.25, left 100, next left 200 gives 0.25*200 + 0.75*100 = 125.
	 * Padding is added because child positions exclude it.
	 */
	private void calculateIndicatorRect(final Rect rect) {
		//===========选中状态
		View v = tabContainer.getChildAt(currentPosition);
		TextView category_text = (TextView) v.findViewById(R.id.category_text);
		TextView category_line = (TextView) v.findViewById(R.id.category_line);

		//坐标偏移

		float left = v.getLeft()+category_line.getLeft();
		float right = left + category_line.getWidth();

		// The last tab has no neighbour, so no blending happens there.
		if (positionOffset > 0 && currentPosition < (pageCount - 1)) {
			ViewGroup nextTab = (ViewGroup) tabContainer.getChildAt(currentPosition + 1);
			TextView category_text_next = (TextView) nextTab.findViewById(R.id.category_text);
			float nextTabLeft =nextTab.getLeft()+category_text_next.getLeft();
			left = (positionOffset * nextTabLeft + (1.0f - positionOffset) * left);
			right = ((1.0f - positionOffset) * right + positionOffset
					* (nextTabLeft + category_text_next.getWidth()));
		}
		left = (int) left + getPaddingLeft();

		int top=v.getTop()+category_line.getTop()+getPaddingTop();
		int bottom=v.getTop()+category_line.getTop()+category_line.getHeight()+getPaddingTop();

		rect.set((int) left, top, (int) right+ getPaddingLeft(), bottom);
	}

	/**
	 * How far the content can scroll: container width minus viewport width plus horizontal
	 * padding, never below 0. Example: container 1000, width 400 and no padding give 600.
	 */
	final int getScrollRange() {
		return getChildCount() > 0 ? Math.max(0, getChildAt(0).getWidth() - getWidth()+getPaddingLeft()+getPaddingRight()) : 0;
	}

	/**
	 * Rebuilds all tabs from scratch, so calling it again after the adapter changes leaves no
	 * stale tabs. Requires a pager with a non-null adapter and non-null page titles.
	 */
	public void populateTabs() {
		tabContainer.removeAllViews();
		pageCount = pager.getAdapter().getCount();
		for (int i = 0; i < pageCount; i++)
		{
			String str=pager.getAdapter().getPageTitle(i).toString();
			// 标题格式: 名称#头像地址
			String[] sts=str.split("#");
			String ChannelInfo_str=null;
			String ImgUrl_Path=null;
			// A title without '#' yields one part, so the address stays null and only the name is
			// set.
			if(sts.length>0)
			{
				ChannelInfo_str=sts[0];
			}
			if(sts.length>1)
			{
				ImgUrl_Path=sts[1];
			}
			Logger.info("msg",">>>>>>>>>==="+ImgUrl_Path +">>>>>=="+ChannelInfo_str);
			addTab(i, ChannelInfo_str, ImgUrl_Path);

		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Tabs are drawn first so the indicator and icons land on top of them.
		super.draw(canvas);
		if (tabContainer.getChildCount() == 0) {
			return;
		}

		//========》》》》画  悬浮背景============
		calculateIndicatorRect(indicatorRect);//currentPosition
		if (indicatorDrawable != null) {
			indicatorDrawable.setBounds(indicatorRect);
			indicatorDrawable.draw(canvas);
		}

		//===========================》》》》画   文本绘制的标签悬停的图标
		ViewGroup firstTab = (ViewGroup) tabContainer.getChildAt(0);
		TextView textvi=(TextView) firstTab.findViewById(R.id.category_text);
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			// Only the current tab and its direct neighbours get an icon, which keeps i -
			// currentPosition + 1 within 0..2 for the three-slot array.
			if (i  < currentPosition - 1 || i > currentPosition + 1) {
				continue;
			}
			//==============标签悬停的图标

			TextView line = (TextView) firstTab.findViewById(R.id.category_line);//状态

			if (line != null) {
				TextDrawable drawable = indicatorDrawables[i - currentPosition + 1];
				// Each iteration restores to this save count, undoing its clip, so the icon text
				// only shows inside the indicator.
				int sc = canvas.save();
				calculateIndicatorRect(indicatorRect);
				canvas.clipRect(indicatorRect);

				//画文本
				drawable.setText(line.getText());
				drawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, textvi.getTextSize());

				drawable.setTextColor(getResources().getColor(R.color.boom_blue_line));

				//画图标显示
				int left=firstTab.getLeft()+line.getLeft()+(line.getWidth() - drawable.getIntrinsicWidth()) / 2+getPaddingLeft();
				int top=firstTab.getTop()+line.getTop();
				top=top+(line.getHeight() - drawable.getIntrinsicHeight()) / 2+getPaddingTop();
				int right=left+drawable.getIntrinsicWidth();
				int bottom=top+drawable.getIntrinsicHeight();
				drawable.setBounds(left,top,right,bottom);
				drawable.draw(canvas);
			    canvas.restoreToCount(sc);

			}
		}
		//==============》》》》画  边框  图标绘制的框
		int sc = canvas.save();
		int xpos = getScrollX();
		int height = getHeight();
		int width = getWidth();
		// Translating by the scroll offset pins the edge drawables to the visible viewport instead
		// of the scrolled content.
		canvas.translate(xpos, 0);
		// The left edge shows only once scrolled away from 0; the right edge shows only while xpos
		// is below getScrollRange, meaning more content lies to the right.
		if (leftEdgeDrawable != null && xpos > 0) {
			leftEdgeDrawable.setBounds(0, 0, leftEdgeDrawable.getIntrinsicWidth(), height);
			leftEdgeDrawable.draw(canvas);
		}
		if (rightEdgeDrawable != null && xpos < getScrollRange()) {
			rightEdgeDrawable.setBounds(width - rightEdgeDrawable.getIntrinsicWidth(), 0, width, height);
			rightEdgeDrawable.draw(canvas);
		}
		canvas.restoreToCount(sc);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The pager field is assigned before this check, so it holds the pager even when the
		// exception is thrown.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// The listener is registered first, and then the tabs are built.
		pager.setOnPageChangeListener(pageChangeListener);
		populateTabs();

	}
}
