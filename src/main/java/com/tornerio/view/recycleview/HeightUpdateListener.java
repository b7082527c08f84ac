/*
 * Animator listener that turns each animated value into the header's visible height through
 * setVisiableHeight, and also shows the target view when one was given.
 */
package com.tornerio.view.recycleview;

import android.animation.ValueAnimator;
import android.view.View;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RecylceArrowRefreshHeader refreshHeader;
    final View targetView;

    HeightUpdateListener(RecylceArrowRefreshHeader header, View target) {
        this.refreshHeader = header;
        this.targetView = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast fails.
        this.refreshHeader.setVisiableHeight(((Integer) animation.getAnimatedValue()).intValue());
        if (this.targetView != null) {
            // The target is shown on every frame.
            this.targetView.setVisibility(View.VISIBLE);
        }
    }
}
