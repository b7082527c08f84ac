/*
 * On ACTION_UP, animates the stretched parallax header back down to its default height, while the
 * line view animates toward lineViewHeight.
 */
package com.tornerio.view;

import android.view.MotionEvent;

class ParallaxTouchListener implements TouchEventListener {
    final ParallaxScollListView view;

    ParallaxTouchListener(ParallaxScollListView parallaxScollListView) {
        this.view = parallaxScollListView;
    }

    @Override
    public void onTouchUp(MotionEvent event) {


        // The check is true whenever the header height is at least its default.
        if (event.getAction() == MotionEvent.ACTION_UP && (view.headerDefaultHeight - 1) < view.parallaxImageView.getHeight()) {
            // Both animations last 300 ms and start together. The grow animation captures the line
            // view's current height as its start when it is constructed.
            ParallaxShrinkAnimation shrink = new ParallaxShrinkAnimation(
                    view, view.parallaxImageView, view.headerDefaultHeight);
            shrink.setDuration(300);
            view.parallaxImageView.startAnimation(shrink);
            ParallaxGrowAnimation grow = new ParallaxGrowAnimation(
                    view, view.lineView, view.lineViewHeight);
            grow.setDuration(300);
            view.lineView.startAnimation(grow);
        }

    }

}
