/*
 * Adds load-more to the product list on top of ScrollListenerWrapper, which receives the
 * ImageLoader and pause flags and is still called for every scroll event. When scrolling stops
 * with the last item visible and noMoreData is false, it marks the footer as loading and asks the
 * activity for the next page.
 */
package com.tornerio.ui;

import android.widget.AbsListView;

import com.tornerio.view.ScrollListenerWrapper;
import com.nostra13.universalimageloader.core.ImageLoader;

class CompanyProductListScrollListener extends ScrollListenerWrapper {

    private final CompanyProductList activity;

    CompanyProductListScrollListener(final CompanyProductList activity, final ImageLoader imageLoader, final boolean pauseOnScroll, final boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loading is checked only when scrolling comes to rest, not during every onScroll call.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            //判断是否滚动到底部
            if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && !activity.noMoreData) {
                //加载更多功能的代码
                if (activity.adapter.getFooterView().getStatus() != 2) {
                    if (activity.adapter != null)
                        activity.adapter.setFooterStatus(2);

                    activity.loadProducts();
                }
            }
        }
        // super runs for every state, including idle, so the wrapper's own handling is kept.
        super.onScrollStateChanged(absListView, scrollState);
    }
}
