/*
 * Supplies banner pages as image views built on demand from the activity's adList. With more than
 * one ad it reports Integer.MAX_VALUE pages and maps each position back to an ad with a modulo, so
 * the pager can keep scrolling. A single ad gives one page and an empty list gives zero.
 */
package com.tornerio.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornerio.view.SoleImageView;

class ElectronicsBannerPagerAdapter extends PagerAdapter {
    final ElectronicsActivity activity;
    ElectronicsBannerPagerAdapter(ElectronicsActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public int getCount() {
        if (activity.adList.size() == 1)
            return 1;

        // The huge count lets the position keep growing while instantiateItem cycles through the
        // ads; adList must not be null here.
        return activity.adList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        SoleImageView imageView = new SoleImageView(activity.context);
        // Position 5 with 3 ads shows ad 2.
        int currIndex = position % activity.adList.size();
        imageView.setImageUrl( activity.adList.get(currIndex).getAdPicUrl());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view itself is the key object, matching the identity check in isViewFromObject.
        container.removeView((View) object);
    }

}
