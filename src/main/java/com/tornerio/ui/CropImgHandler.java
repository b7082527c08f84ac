/*
 * Message 1, posted from wherever the crop is saved, makes this handler call
 * CropImgActivity.searchImage with the static cropImgPath on the handler's looper thread; it
 * ignores every other message code.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1, sent once the crop is saved, uploads the cropped picture for recognition.
 */
class CropImgHandler extends Handler {
    final CropImgActivity activity;

    CropImgHandler(CropImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.searchImage(CropImgActivity.cropImgPath);
        }
    }
}
