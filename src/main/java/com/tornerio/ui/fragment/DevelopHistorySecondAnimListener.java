/*
 * Chains the fragment's right-side slide-in animations: each time one animation ends, the view in
 * rightViews at index rightSlideCount is slid in. The chain stops once that count reaches the size
 * of rightViews.
 */
package com.tornerio.ui.fragment;

import android.animation.Animator;

class DevelopHistorySecondAnimListener implements Animator.AnimatorListener {
    final DevelopHistoryFragment fragment;

    DevelopHistorySecondAnimListener(DevelopHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This listener only reads rightSlideCount. The comparison with rightViews.size() keeps
        // the get call inside the list's bounds.
        if (fragment.rightSlideCount < fragment.rightViews.size()) {
            fragment.slideInFromRight(fragment.rightViews.get(fragment.rightSlideCount));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
