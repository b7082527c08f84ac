/*
 * Handler that, on message 10111, returns the fragment's message to the calling activity as the
 * extra "message" with RESULT_OK and then finishes that activity. Any other message code is
 * ignored.
 */
package com.tornerio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class OthersCollectionResultHandler extends Handler {

    final OthersCollectionFragment fragment;

    OthersCollectionResultHandler(OthersCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10111: {
                Intent intent = new Intent();
                intent.putExtra("message", fragment.message);
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            }
        }
    }
}
