/*
 * A Handler subclass that only keeps the ChangeHeadDialog passed to it and defines no message
 * handling of its own.
 */
package com.tornerio.dialog;

import android.os.Handler;

class ChangeHeadHandler extends Handler {

    final ChangeHeadDialog dialog;

    ChangeHeadHandler(ChangeHeadDialog dialog) {
        this.dialog = dialog;
    }

}
