/*
 * Checks the QR scanner's album path. A URL is encoded as a QR image, the image is saved as a PNG,
 * and the image's file Uri is fed back as the album's answer. The test then waits for the scanner
 * to finish with RESULT_OK and the decoded text under the extra "result".
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.example.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The QR scan: a code read from a picture goes back to the screen that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    @Test
    public void aPictureOfACodeGivesItsTextBack() throws Exception {
        // The URL becomes a 300 by 300 module matrix, which is copied pixel by pixel into a bitmap
        // of the same size: black where a module is set, white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode("http://share.example/card?id=10086", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        // The PNG goes into the capture screen's cache directory, so the Uri handed back is a
        // plain file Uri that the screen can read.
        File picture = new File(capture.getCacheDir(), "code.png");
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // The album answers the pick with the picture; the scan runs off the main thread.
        capture.findViewById(R.id.capture_album_tv).performClick();
        // The album click starts an activity for result, and that same intent is used to deliver
        // the answer so the request matches.
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The decode runs off the main thread. The loop polls at most 100 times at 50 ms, about
        // five seconds, and idles the main looper each time so the posted result can run.
        for (int i = 0; i < 100 && shadowOf(capture).getResultIntent() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals("http://share.example/card?id=10086", result.getExtras().getString("result"));
    }
}
