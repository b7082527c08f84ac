/*
 * Signs a newly registered user in, opens SearchBusinessContactActivity and clicks its my-code
 * text to bring up a QrCodeShowDialog. A long press on the code image opens an EditDialog, and its
 * right button saves the picture. The test waits for the toast, then checks for a single saved
 * file 240 pixels wide. Finally it decodes the shown bitmap with ZXing and compares the text with
 * the account id and the user id joined by &&.
 */
package com.tornerio.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import com.example.ui.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tornerio.ui.SearchBusinessContactActivity;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * My QR card shows my account number and id in its code, and a long press saves it as a
 * picture of the card's size.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeShowDialogTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // Signing out first clears any session left by an earlier test, so the screen acts for the
        // user registered here.
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void myCardShowsMyCodeAndIsSaved() throws Exception {
        String me = SignedIn.register(standIn.server, "13900000081", "secret123");
        SignedIn.logIn("13900000081", "secret123");
        SearchBusinessContactActivity screen = Robolectric.buildActivity(SearchBusinessContactActivity.class).setup().get();
        screen.findViewById(R.id.my_soumai_code_text).performClick();
        QrCodeShowDialog card = (QrCodeShowDialog) ShadowDialog.getLatestDialog();

        // Runs queued main-thread work so the dialog's image is in place before it is long
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        card.qrImage.performLongClick();
        ((EditDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogRightBtn).performClick();
        // Waits up to 3000 rounds of 10 ms, idling the main looper each time, for the save to
        // finish and post its toast.
        for (int i = 0; i < 3000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "com.demouser").listFiles();
        assertEquals(1, saved.length);
        assertEquals(240, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // the card's code: my account and my id
        Bitmap shown = ((BitmapDrawable) card.qrImage.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        // getPixels yields packed ARGB ints, the form RGBLuminanceSource takes, and
        // HybridBinarizer turns them into the black and white bitmap that QRCodeReader needs.
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        // The expected text is the AccountID stored for this UserCustomerId, then &&, then the
        // user id that register returned.
        assertEquals(standIn.server.store.first("account", "UserCustomerId", me).getString("AccountID") + "&&" + me, code);
    }
}
