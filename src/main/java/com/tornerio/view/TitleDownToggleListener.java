/*
 * On click, starts loading more on a PullTitleDownView unless a load is already running. It sets
 * isLoading, shows loadingView and calls loadListener.onMore, so repeated taps trigger only one
 * load at a time.
 */
package com.tornerio.view;

import android.view.View;

class TitleDownToggleListener implements View.OnClickListener
{
    final PullTitleDownView titleDownView;
    
    TitleDownToggleListener(PullTitleDownView view)
    {
        this.titleDownView = view;
    }
    
    public void onClick(View view)
    {
        if (!titleDownView.isLoading)
        {
            titleDownView.isLoading = true;
            titleDownView.loadingView.setVisibility(View.VISIBLE);
            titleDownView.loadListener.onMore();
        }
    }
}
