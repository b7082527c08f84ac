/*
 * Keeps a CategoryTabStripTwo in step with its pager. Scroll frames record the position and
 * offset, scroll the strip by that share of the current tab's width, and redraw. An idle pager
 * snaps to the first, last or current tab, and each page selection recolours the tab labels.
 */
package com.tornerio.view;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ui.R;

class CategoryTabStripTwoPageListener implements ViewPager.OnPageChangeListener {

	final CategoryTabStripTwo tabTwo;

	CategoryTabStripTwoPageListener(CategoryTabStripTwo tabTwo) {
		this.tabTwo = tabTwo;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (tabTwo.pager.getCurrentItem() == 0)
				tabTwo.scrollTo(0, 0);
			else if (tabTwo.pager.getCurrentItem() == (tabTwo.pageCount - 1))
				tabTwo.scrollTo(tabTwo.getScrollRange(), 0);
			else
				tabTwo.scrollToTab(tabTwo.pager.getCurrentItem(), 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		tabTwo.currentPosition = position;
		tabTwo.positionOffset = positionOffset;
		tabTwo.scrollToTab(
				position,
				(int) (tabTwo.tabContainer.getChildAt(position).getWidth() * positionOffset));
		tabTwo.invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		int count = tabTwo.tabContainer.getChildCount();
		for (int j = 0; j < count; j++) {
			ViewGroup view = (ViewGroup) tabTwo.tabContainer.getChildAt(j);
			TextView txt = (TextView) view.findViewById(R.id.category_text);
			// Labels are matched by index here, so child j must belong to page j. Each child must
			// also be a ViewGroup holding a category_text view, or the cast or lookup fails.
			if(j == position){
				txt.setTextColor(tabTwo.getResources().getColor(R.color.bule));
			}else{
				txt.setTextColor(tabTwo.getResources().getColor(R.color.category_tab_text));
			}
		}
	}
}
