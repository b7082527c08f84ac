/*
 * A ScrollView that takes the touch stream away from its children once the finger has moved
 * vertically farther than the system touch slop since the press. Until then, and for horizontal
 * movement, it defers to ScrollView's own interception logic.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class NoScrillViewBy5 extends ScrollView {
	private int downX;
    private int downY;
    /**
     * Density-scaled distance a touch may travel before it counts as a scroll, read from
     * ViewConfiguration in each constructor.
     */
    private int touchSlop;
    
    public NoScrillViewBy5(Context context) {
        super(context);
        ViewConfiguration conf = ViewConfiguration.get(context);  
        touchSlop = conf.getScaledTouchSlop(); 
    }

    public NoScrillViewBy5(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);  
        touchSlop = conf.getScaledTouchSlop(); 
    }

    public NoScrillViewBy5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration conf = ViewConfiguration.get(context);  
        touchSlop = conf.getScaledTouchSlop(); 
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
            break;

        case MotionEvent.ACTION_MOVE:

            int moveY = (int) ev.getRawY();
            // 纵向移动超过触摸阈值时拦截事件
            if (Math.abs(moveY - downY) > touchSlop) {
                return true;
            }
        }
        
        return super.onInterceptTouchEvent(ev);
    }

}
