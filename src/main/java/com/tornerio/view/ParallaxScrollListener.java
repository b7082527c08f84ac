/*
 * Adapts list scroll events for ParallaxScollListView. State changes trigger the owner's load-more
 * and pull-to-refresh checks, and each scroll computes the thumb's centre for
 * positionChangedListener.
 */
package com.tornerio.view;

import android.widget.AbsListView;

/**
 * Turns list scrolling into a scroll-thumb centre offset and forwards it to the view's
 * positionChangedListener.
 */
class ParallaxScrollListener implements OnScrollStateListener {
    final ParallaxScollListView view;

    ParallaxScrollListener(ParallaxScollListView parallaxScollListView) {
        this.view = parallaxScollListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The load-more check runs before the pull-down refresh check on every state change.
        this.view.checkNeedLoad(view, scrollState);
        this.view.checkPullDownRefresh(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Empty lists are skipped, so no offset is reported until there are items.
        if (totalItemCount > 0) {
            // height of the scroll bar thumb
            int scrollBarHeight = Math.round((float) this.view
                    .getMeasuredHeight()
                    * this.view
                    .computeVerticalScrollExtent()
                    / this.view
                    .computeVerticalScrollRange());



            // The thumb top scales the scroll offset onto the track left after the thumb. With
            // height 1000, extent 500, range 2000 and offset 750, the thumb is 250 and its top is
            // round(750*750/1500)=375, so the centre is 500.
            int thumbTop = Math.round((float) (this.view.getMeasuredHeight() - scrollBarHeight)
                    * this.view.computeVerticalScrollOffset()
                    / (this.view.computeVerticalScrollRange() - this.view
                    .computeVerticalScrollExtent()));

            // center of the scroll bar thumb
            int offset = thumbTop + scrollBarHeight / 2;

            // Listeners that also implement ScrollPositionListener receive the raw scroll values
            // after the offset. Any other listener receives only the offset.
            if (this.view.positionChangedListener instanceof ScrollPositionListener) {
                ScrollPositionListener scrollListener = (ScrollPositionListener) this.view.positionChangedListener;
                scrollListener.onOffsetChanged(offset);
                scrollListener.onScrollUpdate(view, firstVisibleItem,
                        visibleItemCount, totalItemCount);
            } else {
                // positionChangedListener must not be null here.
                this.view.positionChangedListener.onOffsetChanged(offset);
            }
        }
    }

    /**
     * Idle events need no extra handling here.
     */
    @Override
    public void onScrollIdle(AbsListView view, int scrollState) {
    }
}
