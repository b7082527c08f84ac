/*
 * Handler bound to an EndingFragment; it receives messages on its looper and runs the base Handler
 * handling for each one.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class EndingHandler extends Handler {
    final EndingFragment fragment;

    EndingHandler(EndingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        switch (what) {
        }
    }
}
