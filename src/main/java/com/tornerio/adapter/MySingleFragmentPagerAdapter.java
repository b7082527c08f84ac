/*
 * Turns a list of industry entries into tabbed fragment pages. isBigIndustry decides whether each
 * item is read as a big-industry entity or as a product-list entity. getPageTitle takes the
 * matching name field, and getItem builds a ProductIndustyFragment from the mid-industry ID. As a
 * FragmentStatePagerAdapter it can call getItem again for a page whose fragment was dropped.
 */
package com.tornerio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tornerio.bean.response.BigIndustryResponse;
import com.tornerio.bean.response.ProductByIndustryResponse;
import com.tornerio.ui.fragment.ProductIndustyFragment;

import java.util.List;

/**
 * 产品库
 */
public class MySingleFragmentPagerAdapter<T> extends
        FragmentStatePagerAdapter {
    private List<T> items;
    private boolean isBigIndustry;
    private ProductIndustyFragment industryFragment;

    protected MySingleFragmentPagerAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        ProductIndustyFragment productFragment = null;
        // Every element must be of the type the flag selects; otherwise the cast below throws
        // ClassCastException.
        T item = items.get(position);
        if (isBigIndustry) {
            BigIndustryResponse.TypesEntity.BigIndustrysEntity product = (BigIndustryResponse.TypesEntity.BigIndustrysEntity) item;
            int bigIndustryId = product.getBigIndustryId();
        } else {
            ProductByIndustryResponse.TypesEntity.ProductListEntity product = (ProductByIndustryResponse.TypesEntity.ProductListEntity) item;
            int midIndustryId = product.getMidIndustryId();
            if (industryFragment != null) {
                productFragment = industryFragment;
            }
            // Each call creates a new fragment and stores it in industryFragment as the latest
            // one; the second argument is an empty string.
            productFragment = ProductIndustyFragment.newInstance(midIndustryId, "");
            industryFragment = productFragment;

        }
        return productFragment;
    }


    /**
     * 得到Item的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {

        CharSequence title = "";
        T item = items.get(position);
        if (isBigIndustry) {
            BigIndustryResponse.TypesEntity.BigIndustrysEntity product = (BigIndustryResponse.TypesEntity.BigIndustrysEntity) item;
            title = product.getBigIndustryName();
        } else {
            ProductByIndustryResponse.TypesEntity.ProductListEntity product = (ProductByIndustryResponse.TypesEntity.ProductListEntity) item;

            title = product.getMidIndustryName();

        }
        return title;
    }


}
