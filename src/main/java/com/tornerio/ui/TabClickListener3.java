/*
 * Switches MainActivity's ViewPager to the tab index given at construction, without the scroll
 * animation.
 */
package com.tornerio.ui;

import android.view.View;

public class TabClickListener3
    implements android.view.View.OnClickListener
{

    final MainActivity activity;
    private int tabIndex;

    public TabClickListener3(MainActivity activity, int index)
    {
        this.activity = activity;
        tabIndex = 0;
        tabIndex = index;
    }

    @Override
    public void onClick(View v)
    {
        activity.viewPager.setCurrentItem(tabIndex, false);
    }
}
