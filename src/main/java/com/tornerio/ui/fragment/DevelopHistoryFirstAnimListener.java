/*
 * Chains the fragment's left-side slide-in animations: each time one animation ends, the view in
 * leftViews at index leftSlideCount is slid in. The chain stops once that count reaches the size
 * of leftViews.
 */
package com.tornerio.ui.fragment;

import android.animation.Animator;

class DevelopHistoryFirstAnimListener implements Animator.AnimatorListener {
    final DevelopHistoryFragment fragment;

    DevelopHistoryFirstAnimListener(DevelopHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The index comes from fragment.leftSlideCount, which this listener only reads. The guard
        // keeps the get call inside the list's bounds.
        if (fragment.leftSlideCount < fragment.leftViews.size()) {
            fragment.slideInFromLeft(fragment.leftViews.get(fragment.leftSlideCount));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
