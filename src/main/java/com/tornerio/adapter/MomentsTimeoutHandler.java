/*
 * Handler owned by MomentsAdapter. It shows a short connection-timeout toast on the adapter's
 * activity for message code 11001 and ignores every other code.
 */
package com.tornerio.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ui.R;

class MomentsTimeoutHandler extends Handler {
    final MomentsAdapter adapter;

    MomentsTimeoutHandler(MomentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11001:
                Toast.makeText(adapter.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
