/*
 * PagerAdapter over a list of prebuilt page views for PhotoActivity. The page count is cached from
 * the list on construction and on each setPages call, so after the list changes the count only
 * follows it once setPages is called again. Positions are taken modulo that count, and each page
 * view is its own key object, so isViewFromObject compares by identity.
 */
package com.tornerio.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {
    private int count;
    private ArrayList<View> pages;
    final PhotoActivity activity;

    public PhotoPagerAdapter(PhotoActivity activity, ArrayList pages) {
        this.activity = activity;
        this.pages = pages;
        this.count = pages == null ? 0 : pages.size();
    }

    public void setPages(ArrayList<View> pages) {
        this.pages = pages;
        this.count = pages == null ? 0 : pages.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // addView throws if the view still has a parent; the exception is printed and the same
        // view is returned anyway.
        try {
            ((ViewPager) container).addView(this.pages.get(position % this.count), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // count must be nonzero here, since position % 0 throws ArithmeticException.
        return this.pages.get(position % this.count);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.pages.get(position % this.count));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void finishUpdate(View container) {
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
     * which keeps the pages in step after DeletePhotoClickListener removes one.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
