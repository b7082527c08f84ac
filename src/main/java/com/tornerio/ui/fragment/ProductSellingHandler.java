/*
 * Handler bound to a ProductSellingFragment that passes each message to the base Handler and acts
 * on no message code.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;

class ProductSellingHandler extends Handler {

    final ProductSellingFragment fragment;

    ProductSellingHandler(ProductSellingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;
        }
    }
}
