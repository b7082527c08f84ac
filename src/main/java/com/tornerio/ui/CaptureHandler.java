/*
 * Receives decode outcomes posted by ScanRunnable and acts on them on the thread whose looper the
 * handler was bound to when it was constructed.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CaptureHandler extends Handler {
    final MipcaActivityCapture capture;

    CaptureHandler(MipcaActivityCapture mipcaactivitycapture) {
        super();
        capture = mipcaactivitycapture;
    }


    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Dismissed for every message, matched or not, so the dialog closes however decoding ends.
        capture.progressDialog.dismiss();
        switch (message.what) {
            default:
                break;

            case 300:
                capture.handleDecode((String) message.obj, capture.scanBitmap);
                break;

            case 303:
                Toast.makeText(capture, (String) message.obj, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
