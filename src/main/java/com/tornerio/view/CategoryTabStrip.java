/*
 * Scrollable tab strip for a ViewPager, built on a HorizontalScrollView, with a highlight that
 * slides across tab titles as pages change. setViewPager requires an adapter, installs the page
 * listener and builds one tab per page title; setListToTab builds tabs from mid-industry entries
 * with their own click listener. Each listener object receives this instance. draw paints the
 * highlight, redraws nearby titles in light white inside it, and shows edge images when content
 * lies off either side.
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

import com.tornerio.bean.IndustryItem;
import com.example.ui.R;

import java.util.Iterator;
import java.util.List;

public class CategoryTabStrip extends HorizontalScrollView
{
  private final CategoryTabStripPageListener pageListener = new CategoryTabStripPageListener(this);
  int pageCount;
  /**
   * Index of the tab the highlight sits on; draw and updateIndicatorRect read the child at this
   * index.
   */
  int currentPosition;
  float positionOffset;
  ViewPager viewPager;
  private boolean vertical;
  private int scrollMargin;
  private int lastScrollX;
  private LayoutInflater inflater;
  private Drawable indicatorDrawable;
  private Drawable leftEdge;
  private Drawable rightEdge;
  private TextDrawable[] indicators;
  private Rect indicatorRect;
  LinearLayout tabContainer;
  private LinearLayout.LayoutParams tabParams;

  public CategoryTabStrip(Context context)
  {
    this(context, null);
  }

  public CategoryTabStrip(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public CategoryTabStrip(Context context, AttributeSet attrs, int defStyle)
  {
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

    // Stretches the tab container to at least the viewport width, so a short row of tabs still
    // fills the strip.
    setFillViewport(true);
    setWillNotDraw(false);
    this.tabContainer = new LinearLayout(context);
    this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
    this.tabContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(this.tabContainer);
    // 10 dp converted to pixels, for example 30 px at density 3.
    this.scrollMargin = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.scrollMargin, getResources().getDisplayMetrics()));

    // No weight is set, so tabs keep their natural widths and the strip scrolls when they
    // overflow.
    this.tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.indicatorDrawable = getResources().getDrawable(R.drawable.bg_category_indicator);
    this.leftEdge = getResources().getDrawable(R.drawable.ic_category_left_edge);
    this.rightEdge = getResources().getDrawable(R.drawable.ic_category_right_edge);
  }

  /**
   * Scrolls so the highlight stays scrollMargin inside the visible area. With scrollX 100, a
   * margin of 20 and the highlight's left edge at 110, 110 < 120, so newScrollX becomes 90. The
   * right side is checked the same way against scrollX + width.
   */
  void scrollToTab(int position, int offset)
  {
    if (this.pageCount == 0)
      return;
    updateIndicatorRect(this.indicatorRect);

    int newScrollX = this.lastScrollX;
    if (this.indicatorRect.left < getScrollX() + this.scrollMargin)
      newScrollX = this.indicatorRect.left - this.scrollMargin;
    else if (this.indicatorRect.right > getScrollX() + getWidth() - this.scrollMargin)
      newScrollX = this.indicatorRect.right - getWidth() + this.scrollMargin;
    if (newScrollX != this.lastScrollX)
    {
      this.lastScrollX = newScrollX;
      scrollTo(newScrollX, 0);
    }
  }

  /**
   * The two branches differ only in the inflated layout; each tab is inserted at its page index
   * with a StripTabClickListener for that index.
   */
  private void addTab(int index, String title)
  {
    if(!vertical){
        ViewGroup tab = (ViewGroup)this.inflater.inflate(R.layout.category_tab, this, false);
        TextView txt = (TextView)tab.findViewById(R.id.category_text);
        txt.setText(title);
        txt.setGravity(Gravity.CENTER);
     	txt.setSingleLine();
		 
		txt.setFocusable(true);
		 
		txt.setTextColor(getResources().getColor(R.color.gray));
	       tab.setOnClickListener(new StripTabClickListener(this, index));
	    
	       this.tabContainer.addView(tab, index, this.tabParams);
		 
     }else{
    	 ViewGroup tab = (ViewGroup)this.inflater.inflate(
    	          R.layout.category_tab_vertical, this, false);
	     TextView txt = (TextView)tab.findViewById(R.id.category_text);
	     txt.setText(title);
	     txt.setGravity(Gravity.CENTER);
	  	 txt.setSingleLine();
	 	 txt.setFocusable(true);
	 	 txt.setTextColor(getResources().getColor(R.color.gray));
	     tab.setOnClickListener(new StripTabClickListener(this, index));
	     this.tabContainer.addView(tab, index, this.tabParams);
     }
	  
  }

  /**
   * Callers must ensure a tab exists at currentPosition, since its views are read without a null
   * check. Horizontal bounds come from the title text and vertical ones from category_line.
   * Mid-swipe the edges blend toward the next title: a right edge of 180, a next right edge of 300
   * and an offset of 0.5 give 240.
   */
  private void updateIndicatorRect(Rect rect)
  {
    ViewGroup tab = (ViewGroup)this.tabContainer.getChildAt(this.currentPosition);
    TextView text = (TextView)tab.findViewById(R.id.category_text);
    View line = tab.findViewById(R.id.category_line);

    float left = line.getLeft() + tab.getLeft();
    float right = left + line.getWidth();

    if (!this.vertical)
    {
      left = text.getLeft() + tab.getLeft();
      right = left + text.getWidth();
    }

    if ((this.positionOffset > 0.0F) && (this.currentPosition < this.pageCount - 1))
    {
      ViewGroup nextTab = (ViewGroup)this.tabContainer.getChildAt(1 + this.currentPosition);
      TextView nextText = (TextView)nextTab.findViewById(R.id.category_text);
      float nextLeft = nextTab.getLeft() + nextText.getLeft();

      left = left * (1.0F - this.positionOffset) + this.positionOffset * nextLeft;
      right = right * (1.0F - this.positionOffset) + (nextLeft + nextText.getWidth()) * this.positionOffset;
    }
    if (!this.vertical)
      rect.set((int)left + getPaddingLeft(), getPaddingTop() + tab.getTop() + text.getTop(), (int)right + getPaddingLeft(), tab.getTop() + getPaddingTop() + text.getTop() + text.getHeight());
    else
      rect.set((int)left + getPaddingLeft(), getPaddingTop() + tab.getTop() + line.getTop(), (int)right + getPaddingLeft(), tab.getTop() + getPaddingTop() + line.getTop() + line.getHeight());
  }

  /**
   * Entry tabs always use the horizontal layout, are appended in list order and click through
   * SoleProductClickListener with the entry's name and id.
   */
  private void addTitledTab(String name, int id)
  {
    ViewGroup tab =(ViewGroup) this.inflater.inflate(R.layout.category_tab, this, false);
    TextView txt = (TextView)tab.findViewById(R.id.category_text);
	txt.setText(name);
	txt.setGravity(Gravity.CENTER);
	txt.setSingleLine();
	txt.setFocusable(true);
	txt.setTextColor(getResources().getColor(R.color.gray));     
	
	tab.setOnClickListener(new SoleProductClickListener(this, name, id));
    this.tabContainer.addView(tab, this.tabParams);
  }

  /**
   * How far the tab container can scroll: its width minus the strip's width plus horizontal
   * padding, never below 0.
   */
  final int getScrollRange()
  {
    if (getChildCount() > 0)
    {
      int scrollRange = this.getChildAt(0).getWidth() - getWidth() + this.getPaddingLeft() + this.getPaddingRight();
      return Math.max(0, scrollRange);
    }
    return 0;
  }

  /**
   * Clears the row, then the endless loop adds tabs 0 to pageCount - 1 and returns; each page
   * title must be non-null.
   */
  public void populateTabs()
  {
    this.tabContainer.removeAllViews();
    this.pageCount = viewPager.getAdapter().getCount();
    for (int i = 0; ; i++)
    {
      if (i < this.pageCount)
      {
        addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        continue;
      }
      return;
    }
  }

  @Override
  public void draw(Canvas canvas)
  {
    super.draw(canvas);
    // Nothing to indicate until a tab exists at the current position.
    if (this.tabContainer.getChildAt(this.currentPosition) == null)
      return;
    updateIndicatorRect(this.indicatorRect);

    if (this.indicatorDrawable != null)
    {
      this.indicatorDrawable.setBounds(this.indicatorRect);
      this.indicatorDrawable.draw(canvas);
    }

    // The semicolons after the two if tests make those tests empty branches, so tabs outside
    // current ± 1 and tabs without a title are skipped.
    for (int i = 0; ; i++)
    {
      if (i >= this.tabContainer.getChildCount())
        break;
      if ((i < -1 + this.currentPosition) || (i > 1 + this.currentPosition));
      else
      {
        ViewGroup tab =(ViewGroup) this.tabContainer.getChildAt(i);
        TextView text = (TextView)tab.findViewById(R.id.category_text);
        if (text == null);
        else
        {
          TextDrawable drawable = this.indicators[(i - this.currentPosition + 1)];
          int clipSaveCount = canvas.save();
          updateIndicatorRect(this.indicatorRect);
          // Clipping to the highlight lets only the covered part of the title show in light white
          // over the gray text drawn by super.draw.
          canvas.clipRect(this.indicatorRect);
          drawable.setText(text.getText());
          drawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize());
          drawable.setTextColor(getResources().getColor(R.color.lightwhite));
          // Centers the drawable's intrinsic size inside the title's text view, offset by the
          // strip's padding.
          int drawableLeft = tab.getLeft() + text.getLeft() + (text.getWidth() - drawable.getIntrinsicWidth()) / 2 + getPaddingLeft();
          int drawableTop = tab.getTop() + text.getTop() + (text.getHeight() - drawable.getIntrinsicHeight()) / 2 + getPaddingTop();
          drawable.setBounds(drawableLeft, drawableTop, drawableLeft + drawable.getIntrinsicWidth(), drawableTop + drawable.getIntrinsicHeight());
          drawable.draw(canvas);
          canvas.restoreToCount(clipSaveCount);
        }
      }
    }
    int saveCount = canvas.save();
    int scrollX = getScrollX();
    int height = getHeight();
    int width = getWidth();
    // Translating by scrollX pins the edge images to the visible sides instead of the ends of the
    // content.
    canvas.translate(scrollX, 0.0F);

    if ((this.leftEdge != null) && (scrollX > 0))
    {
      this.leftEdge.setBounds(0, 0, this.leftEdge.getIntrinsicWidth(), height);
      this.leftEdge.draw(canvas);
    }

    // The right image shows only while more content lies past the visible right edge.
    if ((this.rightEdge != null) && (scrollX < getScrollRange()))
    {
      this.rightEdge.setBounds(width - this.rightEdge.getIntrinsicWidth(), 0, width, height);
      this.rightEdge.draw(canvas);
    }
    canvas.restoreToCount(saveCount);
  }

  /**
   * Replaces all tabs with one per entry in iteration order; pageCount is not updated.
   */
  public void setListToTab(
		  List<IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity> entityList)
  {
    this.tabContainer.removeAllViews();
    Iterator iterator = entityList.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity entity = (IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity)iterator.next();
      addTitledTab(entity.getMidIndustryName(),entity.getMidIndustryId());
    }
  }

  /**
   * Read when tabs are built, so it must be set before setViewPager.
   */
  public void setVertical(boolean vertical)
  {
    this.vertical = vertical;
  }

  /**
   * Throws when the pager has no adapter. Otherwise it installs the page listener, replacing the
   * pager's single listener, and builds the tabs.
   */
  public void setViewPager(ViewPager pager)
  {
    this.viewPager = pager;
    if (pager.getAdapter() == null)
    {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }
    pager.setOnPageChangeListener(this.pageListener);
    populateTabs();
  }
}
