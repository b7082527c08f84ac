/*
 * PauseOnScrollListener that also forwards scroll events to an optional OnScrollStateListener. The
 * client callbacks run before the image-loader pause logic.
 */
package com.tornerio.view;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ScrollListenerWrapper extends PauseOnScrollListener{

    private OnScrollStateListener listener;

    public ScrollListenerWrapper(ImageLoader imageLoader,
                                 boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
    }

    public void setListener(OnScrollStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Forwarded before super, so the client sees each scroll before the loader reacts.
        if(listener != null)
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(listener!= null)
            listener.onScrollStateChanged(view, scrollState);

        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // On idle the client receives onScrollStateChanged and then onScrollIdle for the
                // same event.
                if(listener!= null)
                    listener.onScrollIdle(view, scrollState);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }

        // super pauses or resumes the ImageLoader according to the pause flags given to the
        // constructor.
        super.onScrollStateChanged(view, scrollState);

    }
}
