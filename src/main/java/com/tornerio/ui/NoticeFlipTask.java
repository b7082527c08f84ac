package com.tornerio.ui;

/**
 * Runnable for periodically flipping notice text via animation.
 */
class NoticeFlipTask implements Runnable {

    final HomeFindProductFragment fragment;

    NoticeFlipTask(HomeFindProductFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Animates, then reschedules itself every 3000 ms; it repeats until the callbacks are removed
     * from noticeText.
     */
    @Override
    public void run() {
        fragment.noticeText.startAnimation(fragment.slideAnimation);
        fragment.noticeText.postDelayed(this, 3000);
    }
}
