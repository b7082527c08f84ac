package com.tornerio.ui;

class ChamberAlertH5Activity$2$1 implements Runnable {
    final ChamberAlertH5Activity$2 outer;

    ChamberAlertH5Activity$2$1(ChamberAlertH5Activity$2 chromeClient) {
        outer = chromeClient;
    }

    @Override
    public void run() {
        outer.activity.progressBar.setVisibility(8);
    }
}
