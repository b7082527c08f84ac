/*
 * Advances the notice text after each flip animation ends, cycling through the fragment's
 * noticeList; a null or empty list leaves the text as it is, and start and repeat events are
 * ignored.
 */
package com.tornerio.ui;

import android.view.animation.Animation;

/**
 * AnimationListener for notice text flip animation.
 * @see NoticeFlipTask
 */
class NoticeAnimationListener implements Animation.AnimationListener {

    final HomeFindProductFragment fragment;
    /** The notice shown, as an index into the fragment's noticeList. */
    private int noticeIndex;

    NoticeAnimationListener(HomeFindProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.noticeList != null) {
            if (fragment.noticeList.size() > 0) {
                noticeIndex++;

                // Wraps the index with a modulo: with three notices, index 2 moves to 3 and wraps
                // to 0; if the list shrank to two while the index was 5, it becomes 6 % 2 = 0.
                if (noticeIndex >= fragment.noticeList.size()) {
                    noticeIndex = noticeIndex % fragment.noticeList.size();
                }

                fragment.noticeText.setText(fragment.noticeList.get(noticeIndex).getTongZhiTitle());
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
