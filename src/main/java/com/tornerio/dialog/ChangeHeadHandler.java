package com.tornerio.dialog;

import android.os.Handler;

class ChangeHeadHandler extends Handler {

    final ChangeHeadDialog dialog;

    ChangeHeadHandler(ChangeHeadDialog paramChangeHeadDialog) {
        this.dialog = paramChangeHeadDialog;
    }

}
