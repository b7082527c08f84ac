/*
 * Dispatches the product fragment's messages: 131 ends the touch block, 2105653 runs the deferred
 * update, and 2105654, posted after the cache is read, starts the hot industry load.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SearchByProductHandler extends Handler {
    final SearchByProductFragment fragment;

    SearchByProductHandler(SearchByProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 131:
                // Clearing this flag lets the touch listener stop consuming touches.
                this.fragment.isVisibleToUser = false;
                break;
            case 2105653:
                this.fragment.runDeferredUpdate();
                break;
            case 2105654:
                this.fragment.loadHotIndustry();
                break;
            default:
                break;
        }
    }
}
