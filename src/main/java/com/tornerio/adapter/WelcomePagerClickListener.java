package com.tornerio.adapter;

import android.view.View;

/**
 * Forwards any click on a welcome page to the adapter's welcomeListener.
 */
class WelcomePagerClickListener implements View.OnClickListener {
    final WelcomleViewPagerAdapter adapter;

    WelcomePagerClickListener(WelcomleViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException if the adapter's welcomeListener has not been set.
        adapter.welcomeListener.execute();
    }
}
