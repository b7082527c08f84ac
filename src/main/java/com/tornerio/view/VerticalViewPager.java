/*
 * ViewPager made vertical: each touch's y is mapped onto x before the horizontal pager logic sees
 * it, and a VerticalPageTransformer moves the pages. Overscroll effects are turned off.
 */
package com.tornerio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {
	
	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
        initTransformer();
    }

    private void initTransformer() {
        setPageTransformer(true, new VerticalPageTransformer(this));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
   
   public VerticalViewPager(Context context) {
        super(context);
        initTransformer();
    }

	/**
     * Swap the X and Y coordinates of your touch event.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Scales each axis into the other's range: in a 1080x1920 view, a touch at (0, 960)
        // becomes (540, 0).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The mapping undoes itself, and setLocation changes the event in place, so a second swap
        // returns children the original coordinates.
        swapXY(event); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
