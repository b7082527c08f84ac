/*
 * Decodes capture.scanData and posts the outcome to the capture handler: code 300 with the decoded
 * text, or code 303 with a failure text.
 */
package com.tornerio.ui;

import android.os.Message;

class ScanRunnable implements Runnable {
    final MipcaActivityCapture capture;

    ScanRunnable(MipcaActivityCapture captureActivity) {
        capture = captureActivity;
    }


    @Override
    public void run() {
        com.google.zxing.Result result = capture.decodeFrame(capture.scanData);
        if (result != null) {
            // obtainMessage reuses a pooled Message; sendMessage queues it, so the handler runs on
            // its own looper thread, not on this one.
            Message message = capture.handler.obtainMessage();
            message.what = 300;
            message.obj = result.getText();
            capture.handler.sendMessage(message);
            return;
        } else {
            Message message = capture.handler.obtainMessage();
            message.what = 303;
            message.obj = "Scan failed!";
            capture.handler.sendMessage(message);
            return;
        }
    }
}
