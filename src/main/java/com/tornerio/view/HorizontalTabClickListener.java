/*
 * Opens SoleProductListActivity for this tab's keyword and id when a tab in a
 * CategoryHorizontalScrollView is clicked. Both branches send the same extras: "keywords", "mID"
 * and a "flag" of 1. When the host context is SearchByCompanyOrProductOrContasctsActivity, the
 * launch is skipped while that activity's picking flag is true.
 */
package com.tornerio.view;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.SearchByCompanyOrProductOrContasctsActivity;
import com.tornerio.ui.SoleProductListActivity;

class HorizontalTabClickListener implements View.OnClickListener
{
    final CategoryHorizontalScrollView categoryScrollView;
    final String keyword;
    final int productId;
    
    HorizontalTabClickListener(CategoryHorizontalScrollView scrollView, String s, int id)
    {
        this.categoryScrollView = scrollView;
        this.keyword = s;
        this.productId = id;
    }
    
    public void onClick(View view)
    {
        if (categoryScrollView.getContext() instanceof SearchByCompanyOrProductOrContasctsActivity)
        {
            SearchByCompanyOrProductOrContasctsActivity activity = (SearchByCompanyOrProductOrContasctsActivity)categoryScrollView.getContext();
            // instanceof has already ruled out null, so picking alone decides whether the click
            // opens the list.
            if (activity == null || !activity.picking)
            {
                Intent intent = new Intent(categoryScrollView.getContext(), SoleProductListActivity.class);
                intent.putExtra("keywords", keyword);
                intent.putExtra("mID", productId);
                intent.putExtra("flag", 1);
                categoryScrollView.getContext().startActivity(intent);
            }
        }
        else
        {
        	// Any host other than the search activity launches on every click.
        	Intent intent = new Intent(categoryScrollView.getContext(), SoleProductListActivity.class);
        	intent.putExtra("keywords", keyword);
        	intent.putExtra("mID", productId);
        	intent.putExtra("flag", 1);
        	categoryScrollView.getContext().startActivity(intent);
        }
    }
}
