/*
 * Backs the development-history pager with a fragment list that the caller builds; the same list
 * reference is kept, and the adapter only reports its size and returns entries by position.
 */
package com.tornerio.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class DevelopHistoryPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

   DevelopHistoryActivity activity;


    public DevelopHistoryPagerAdapter(DevelopHistoryActivity activity, FragmentManager fm, ArrayList mFragments) {
        super(fm);
        this.activity = activity;
        fragments = mFragments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, and getItem then returns null instead of indexing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments != null ? fragments.get(i) : null;
    }
}
