package com.tornerio.view;

/**
 * Runnable that sets the parallax list view's result size to 3 when it runs.
 */
class ParallaxInitRunnable implements Runnable {
    final ParallaxScollListView view;

    ParallaxInitRunnable(ParallaxScollListView parallaxScollListView) {
        this.view = parallaxScollListView;
    }

    @Override
    public void run() {
        view.setResultSize(3);
    }
}
