/*
 * Handler owned by ProductBeltAdapter. It shows one of the adapter's two filter popups as a
 * drop-down under the anchor view passed in msg.obj: code 16 opens filterPopup and code 32 opens
 * filterPopup2. Other codes are ignored.
 */
package com.tornerio.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProductBeltHandler extends Handler {
    final ProductBeltAdapter adapter;

    ProductBeltHandler(ProductBeltAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            //将PopupWindow与view绑定
            case 16:
                // msg.obj must be a View. filterPopup must already be assigned, or this throws.
                View view = (View) msg.obj;
                adapter.filterPopup.showAsDropDown(view);
                break;
            case 32:
                View view32 = (View) msg.obj;
                // filterPopup2 must be assigned before a code 32 message arrives.
                adapter.filterPopup2.showAsDropDown(view32);
                break;
            default:
                break;
        }
    }
}
