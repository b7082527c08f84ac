/*
 * Supplies an auto-looping ad banner in which each page is a new SoleImageView showing one ad
 * picture stretched to fill. An empty list gives zero pages. Otherwise the adapter reports
 * Integer.MAX_VALUE pages and maps them back to ads by modulo.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornerio.bean.SelectBottomItemIndustryBean;
import com.tornerio.ui.AutoScrollHandler;
import com.tornerio.view.SoleImageView;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

public class SelectBottonItemIndustryViewPagerAdapter extends PagerAdapter {
    Context context;
    List<SelectBottomItemIndustryBean.TypesBean.AdsBean> items;
    private AutoScrollHandler itemClickListener;
    public SelectBottonItemIndustryViewPagerAdapter(Context context, List<SelectBottomItemIndustryBean.TypesBean.AdsBean> items, AutoScrollHandler itemClickListener) {
        this.items = items;
        this.context = context;
        this.itemClickListener    = itemClickListener;
    }

    // 返回当前的Page个数
    @Override
    public int getCount() {
        return items.size()>0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 对ViewPager页号求模取出View列表中要显示的项
        final SoleImageView iv = new SoleImageView(context);
        // With 4 ads, page 10 shows ad 10 % 4 = 2, and AdClickListener is given that index, not
        // the page number.
        final int res = position % items.size();
        iv.setImageUrl(items.get(res).getAdPicUrl());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup parent = (ViewGroup) iv.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        // An ad with an empty link gets no listener, so tapping it does nothing.
        if (!StringUtils.isEmpty(items.get(res).getAdUrl())) {
            iv.setOnClickListener(new AdClickListener(this, res));
        }
        container.addView(iv);
        return iv;
    }
}
