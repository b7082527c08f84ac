/*
 * Gives a ScrollTitleOverListView a ScrollTitleTouchListener that does nothing. Each of its four
 * callbacks returns false and leaves the view unchanged, so touch down, move, overscroll and up
 * events cause no reaction.
 */
package com.tornerio.view;

import android.view.MotionEvent;

class ScrollTitleOverTouchListener implements ScrollTitleTouchListener
{
    final ScrollTitleOverListView scrollTitleView;
    
    ScrollTitleOverTouchListener(final ScrollTitleOverListView listView)
    {
        this.scrollTitleView = listView;
    }
    
    @Override
    public boolean onTouchDown(final MotionEvent motionEvent) {
        return false;
    }
    
    @Override
    public boolean onTouchMove(final MotionEvent motionEvent, final int deltaY) {
        return false;
    }
    
    @Override
    public boolean onTouchOverscroll(final int overscroll) {
        return false;
    }
    
    @Override
    public boolean onTouchUp(final MotionEvent motionEvent) {
        return false;
    }
}
