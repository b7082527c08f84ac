/*
 * A ScrollView that reports its current vertical scroll position to an optional listener on every
 * touch event. When the finger lifts, it queues a message 20 ms later to a handler built around
 * this view.
 */
package com.tornerio.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    int scrollY;
    OnScrollChangedListener scrollListener;

    Handler handler = new ScrollPositionHandler(this);

    public MyScrollView(Context context, AttributeSet set) {
        this(context, set ,0);

    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // The position is read before super handles the event, so it is the position from before
        // this event's movement is applied.
        if(scrollListener!=null){
            scrollY = getScrollY();
            scrollListener.onScrolled(scrollY);
        }
        switch(ev.getAction()){
        case MotionEvent.ACTION_UP:
            handler.sendMessageDelayed(handler.obtainMessage(), 20);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollChangedListener mScrolledListener){
        this.scrollListener = mScrolledListener;
    }

}
