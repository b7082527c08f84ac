/*
 * Handler that polls MyScrollView's scroll position every 5 ms and reports each reading to its
 * scroll listener.
 */
package com.tornerio.view;

import android.os.Handler;
import android.os.Message;

class ScrollPositionHandler extends Handler {
    final MyScrollView view;

    ScrollPositionHandler(MyScrollView myScrollView) {
        this.view = myScrollView;
    }

    public void handleMessage(Message msg) {
        int scrollY = this.view.getScrollY();
        // keep polling until the scroll position stops changing
        if (this.view.scrollY != scrollY) {
            this.view.scrollY = scrollY;
            this.view.handler.sendMessageDelayed(this.view.handler.obtainMessage(), 5);
        }
        // The listener is called on every message, including the final one after the position has
        // settled.
        if (this.view.scrollListener != null) {
            this.view.scrollListener.onScrolled(this.view.scrollY);
        }

    }
}
