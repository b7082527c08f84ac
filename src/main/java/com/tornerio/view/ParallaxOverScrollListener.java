package com.tornerio.view;

/**
 * Resizes the header and cover on over-scroll when it comes from touch, at half the drag distance
 * while pulling down and the full distance while pushing back.
 */
class ParallaxOverScrollListener implements OverScrollCallback {
    final ParallaxScollListView view;

    ParallaxOverScrollListener(ParallaxScollListView parallaxScollListView) {
        this.view = parallaxScollListView;
    }

    @Override
    public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent) {


        // A header already taller than headerMaxHeight is never resized here.
        if (view.headerView.getHeight() <= view.headerMaxHeight && isTouchEvent) {

            if (deltaY < 0) {

                // pulling down: grow the header by half the drag distance, within its bounds
                if (view.headerView.getHeight() - deltaY / 2 >= view.headerDefaultHeight) {

                    // With a header of 300 and deltaY = -40, the new height is 320, clamped to at
                    // least headerMinHeight and at most headerMaxHeight.
                    int headerHeight = view.headerView.getHeight() - deltaY / 2 < view.headerMinHeight ? view.headerMinHeight
                            : view.headerView.getHeight() - deltaY / 2;

                    view.headerView.getLayoutParams().height = headerHeight >= view.headerMaxHeight ? view.headerMaxHeight : headerHeight;
                    view.headerView.requestLayout();

                    if (view.coverView != null) {

                        int coverHeight = view.coverView.getHeight() - deltaY
                                / 2 < view.coverMinHeight ? view.coverMinHeight : view.coverView.getHeight()
                                - deltaY / 2;

                        // The cover is capped 120 px below the header's maximum.
                        view.coverView.getLayoutParams().height = coverHeight >= view.headerMaxHeight - 120 ? view.headerMaxHeight - 120
                                : coverHeight;
                        view.coverView.requestLayout();
                    }

                }

            } else {

                // Pushing up shrinks the header back to its default height, never below it.
                if (view.headerView.getHeight() > view.headerDefaultHeight) {

                    view.headerView.getLayoutParams().height = ((view.headerView
                            .getHeight() - deltaY) > view.headerDefaultHeight ? (view.headerView
                            .getHeight() - deltaY) : view.headerDefaultHeight);

                    view.headerView.requestLayout();

                    // The over-scroll is consumed only while the header is shrinking.
                    return true;
                }

            }
        }
        return false;
    }
}
