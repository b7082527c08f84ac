/*
 * Keeps the banner's indicator dots in step with the ViewPager, so that only the dot for the
 * current ad is highlighted.
 */
package com.tornerio.adapter;

import android.support.v4.view.ViewPager;

import com.example.ui.R;

class BeltPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductBeltAdapter adapter;

    BeltPageChangeListener(ProductBeltAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * 当前选择的页面更改以后触发的事件
     */
    @Override
    public void onPageSelected(int position) {
        // 当前选择的页面对应着图片对应的集合中实际的位置

        if (adapter.adsList != null && adapter.adsList.size() > 1) {
            // Pages start near 25000, so the modulo maps a page back to an ad index. For example,
            // with 3 ads, page 24999 gives dot 0.
            int currentPosition = position % adapter.adsList.size();
            for (int i = 0; i < adapter.adsList.size(); i++) {
                adapter.dotsContainer.getChildAt(i).setBackgroundResource(R.drawable.icon_222);
            }

            adapter.dotsContainer.getChildAt(currentPosition).setBackgroundResource(R.drawable.icon_221);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
