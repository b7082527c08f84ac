/*
 * Receiving side of photo loading: on message code 3004 it tells the ImageGridAdapter that its
 * data changed, so the grid redraws from the bitmap lists, and it ignores other codes.
 */
package com.tornerio.adapter;

import android.os.Handler;
import android.os.Message;

class PhotoHandler extends Handler {

    final ImageGridAdapter adapter;

    PhotoHandler(ImageGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3004:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
