package com.tornerio.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the activity's tab colours, bottom bar and sort button in step with the page shown.
 */
public class ProductManagerActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
    final ProductManagerActivity  activity;
    public ProductManagerActivity$MyOnPageChangeListener(ProductManagerActivity  paramProductManagerActivity)
    {
        activity = paramProductManagerActivity;
    }
    @Override
    public void onPageScrollStateChanged(int paramInt)
    {
    }
    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
    }

    @Override
    public void onPageSelected(int paramInt)
    {
    	// currentPage has to be set first, because click and back handling switch on it.
    	activity.currentPage = paramInt;
        switch (activity.currentPage)
        {
        case 0:
        	activity.highlightSellingTab();
        	activity.showAddProductBar();
        	// Sorting applies only to product pages, so the sort button is hidden on page 2.
        	// Leaving pages clears their selections.
        	activity.sortLayout.setVisibility(View.VISIBLE);
        	activity.underShelfFragment.clearSelection();
        	activity.categoryFragment.refreshAdapter();
        	break;
        case 1:
        	activity.highlightUnderShelfTab();
        	activity.showAddProductBar();
        	activity.sortLayout.setVisibility(View.VISIBLE);
        	activity.sellingFragment.clearSelection();
        	activity.categoryFragment.refreshAdapter();
            break;
        case 2:
        	activity.highlightCategoryTab();
        	activity.showAddCategoryBar();
        	activity.sortLayout.setVisibility(View.INVISIBLE);
        	activity.sellingFragment.clearSelection();
        	activity.underShelfFragment.clearSelection();
        	break;
        default:
        	break;
        }
        // Any page change ends both batch modes, matching the bar reset above.
        activity.batchEditing = false;
        activity.categoryBatchMode = false;
    }
}
