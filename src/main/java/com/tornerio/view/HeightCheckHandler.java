/*
 * Handler that copies the line view's laid-out height into the owning list view. It re-posts
 * message 100 every 200 ms for as long as that height is still zero.
 */
package com.tornerio.view;

import android.os.Handler;
import android.os.Message;

class HeightCheckHandler extends Handler {
    final ParallaxScollListView view;

    HeightCheckHandler(ParallaxScollListView parallaxScollListView) {
        this.view = parallaxScollListView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        view.lineViewHeight = view.lineView.getHeight();
        // retry until the view has been laid out
        if (view.lineViewHeight == 0)
            view.handler.sendEmptyMessageDelayed(100, 200);
    }
}
