/*
 * Routes the contacts fragment's messages: 2105653 loads data with an empty string, and 2105654,
 * posted by the cache loader, loads hot contacts for the key carried in obj.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SearchContactsHandler extends Handler {
    final SearchContactsFragment fragment;

    SearchContactsHandler(SearchContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2105653:
                this.fragment.loadData("");
                break;
            case 2105654:
                // sent after the cached contacts were read; obj carries the key
                if (msg != null) {
                    // obj is the key set by SearchContactsCacheLoader.
                    this.fragment.loadHotConnections((String) msg.obj);
                    break;
                }
                break;
            default:
                break;
        }
    }
}
