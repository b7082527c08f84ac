package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class ChamberAlertH5Activity$3 extends Handler {
    final ChamberAlertH5Activity activity;

    ChamberAlertH5Activity$3(ChamberAlertH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
