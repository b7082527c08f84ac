/*
 * Same shape as ChangeHeadHandler, but bound to a ChangeHeadDialog2, and it adds no message
 * handling either.
 */
package com.tornerio.dialog;

import android.os.Handler;

class ChangeHeadHandler2 extends Handler {

    final ChangeHeadDialog2 dialog;

    ChangeHeadHandler2(ChangeHeadDialog2 dialog) {
        this.dialog = dialog;
    }

}
