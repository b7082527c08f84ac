/*
 * Over-scroll callback that stretches or collapses the parallax header and line view as the user
 * drags past the list's ends. It acts only on touch-driven over-scroll while the header is at most
 * parallaxMaxHeight tall. Heights move by half the drag when pulling down and by the full drag
 * when pushing up.
 */
package com.tornerio.view;

class ParallaxOverScrollListener implements OverScrollCallback {
    final ParallaxScollListView view;

    ParallaxOverScrollListener(ParallaxScollListView parallaxScollListView) {
        this.view = parallaxScollListView;
    }

    @Override
    public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent) {


        if (view.parallaxImageView.getHeight() <= view.parallaxMaxHeight && isTouchEvent) {

            if (deltaY < 0) {

                // pulling down: grow the header by half the drag distance, within its bounds
                if (view.parallaxImageView.getHeight() - deltaY / 2 >= view.headerDefaultHeight) {

                    // Grows the header by half the drag, but never below parallaxBaseHeight:
                    // height 300 with deltaY -40 becomes 320, capped at parallaxMaxHeight.
                    int headerHeight = view.parallaxImageView.getHeight() - deltaY / 2 < view.parallaxBaseHeight ? view.parallaxBaseHeight
                            : view.parallaxImageView.getHeight() - deltaY / 2;

                    view.parallaxImageView.getLayoutParams().height = headerHeight >= view.parallaxMaxHeight ? view.parallaxMaxHeight : headerHeight;
                    view.parallaxImageView.requestLayout();

                    if (view.lineView != null) {

                        // The line view grows by the same half drag, with lineDefaultHeight as its
                        // floor and parallaxMaxHeight minus 120 as its cap.
                        int coverHeight = view.lineView.getHeight() - deltaY
                                / 2 < view.lineDefaultHeight ? view.lineDefaultHeight : view.lineView.getHeight()
                                - deltaY / 2;

                        view.lineView.getLayoutParams().height = coverHeight >= view.parallaxMaxHeight - 120 ? view.parallaxMaxHeight - 120
                                : coverHeight;
                        view.lineView.requestLayout();
                    }

                }

            } else {

                // Pushing up shrinks the header by the full drag down to headerDefaultHeight.
                // Returning true reports the over-scroll as handled.
                if (view.parallaxImageView.getHeight() > view.headerDefaultHeight) {

                    view.parallaxImageView.getLayoutParams().height = ((view.parallaxImageView
                            .getHeight() - deltaY) > view.headerDefaultHeight ? (view.parallaxImageView
                            .getHeight() - deltaY) : view.headerDefaultHeight);

                    view.parallaxImageView.requestLayout();

                    return true;
                }

            }
        }
        // Reached for pull-downs as well, so growing the header still reports the over-scroll as
        // unhandled.
        return false;
    }
}
