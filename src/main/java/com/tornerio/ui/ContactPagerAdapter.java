/*
 * Pages through the activity's pageViews list. Each page is the prebuilt view at that position,
 * added to the ViewPager on instantiate and removed on destroy, so the same view objects appear
 * again when a page comes back.
 */
package com.tornerio.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ContactPagerAdapter extends PagerAdapter {
    final FindBusinessContactActivity activity;

    ContactPagerAdapter(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
