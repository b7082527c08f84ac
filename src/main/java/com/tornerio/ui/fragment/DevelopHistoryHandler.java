/*
 * Starts the fragment's two slide-in chains when a message with code 16 arrives, and does so only
 * once. It slides in the first left view and the first right view together.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;

class DevelopHistoryHandler extends Handler {
    final DevelopHistoryFragment fragment;

    DevelopHistoryHandler(DevelopHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16:
                // showFlag is cleared before the animations start, so a second message with code
                // 16 does nothing. Both leftViews and rightViews must be non-empty, or get(0)
                // throws.
                if (fragment.showFlag) {
                    fragment.showFlag = false;
                    fragment.slideInFromLeft(fragment.leftViews.get(0));
                    fragment.slideInFromRight(fragment.rightViews.get(0));
                }
                break;
        }
    }
}
