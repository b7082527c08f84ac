package com.tornerio.ui;

class ChamberAlertH5Activity$JsObject$2 implements Runnable {
    final ChamberAlertH5Activity$JsObject jsObject;

    ChamberAlertH5Activity$JsObject$2(ChamberAlertH5Activity$JsObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void run() {
        jsObject.activity.webView.goBack();
    }
}
