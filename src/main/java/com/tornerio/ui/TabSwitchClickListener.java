/*
 * Moves the activity's ViewPager to the page index fixed when the listener is built, so each tab
 * button needs its own instance.
 */
package com.tornerio.ui;

import android.view.View;

/** Tab页切换按钮的点击监听器 */
public class TabSwitchClickListener implements View.OnClickListener
{
    public TabSwitchClickListener(FindBusinessContactActivity activity, int tabIndex)
    {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v)
    {
        activity.viewPager.setCurrentItem(tabIndex);
    }

    private int tabIndex;
    final FindBusinessContactActivity activity;

}
