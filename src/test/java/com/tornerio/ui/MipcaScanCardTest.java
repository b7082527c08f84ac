package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.zxing.encoding.QrCodeEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The home page's scan reads a user's QR card from a picture in the album and opens that
 * user's profile; a picture with no code is told so; a card of no user leaves no waiting dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MipcaScanCardTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        Application app = RuntimeEnvironment.getApplication();
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
        // The camera permission is granted to the application up front, so any check of it inside
        // the scanner finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Every test starts signed out and signs in by itself after registering its users.
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The main screen once its start's requests are back, with nothing it opened left over. */
    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait only ends once three seconds have passed, giving the main screen's start
        // requests time to come back.
        long end = System.currentTimeMillis() + 3000;
        SignedIn.await(() -> System.currentTimeMillis() > end);
        // Each call removes one started intent, so the loop empties the list and later lookups see
        // only what the scan starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own start (the system's permission request)
        }
        // Clearing toasts lets scan's wait treat any new toast as the scan's outcome.
        ShadowToast.reset();
        return main;
    }

    /** Scans the picture from the album on the scanner that the home page's scan button opens. */
    private static MipcaActivityCapture scan(MainActivity main, Bitmap picture) throws Exception {
        return scan(main, R.id.sys_top_imageView2, picture);
    }

    /** Scans the picture from the album on the scanner that the screen's scan button opens. */
    private static MipcaActivityCapture scan(Activity main, int button, Bitmap picture) throws Exception {
        main.findViewById(button).performClick();
        // The scanner is started for result, and the test builds it from that very intent so the
        // reply can be matched to the request.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, open).setup().get();
        File file = new File(capture.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        capture.findViewById(R.id.capture_album_tv).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The scanner either finishes with a result (a code was read) or stays open with a toast
        // (nothing was read), so the wait covers both outcomes.
        SignedIn.await(() -> capture.isFinishing() || ShadowToast.getLatestToast() != null);
        // A result is relayed back only when there is one, under the original request intent, as
        // the screen's onActivityResult would receive it.
        if (shadowOf(capture).getResultIntent() != null) {
            shadowOf(main).receiveResult(open, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        }
        return capture;
    }

    /** The profile that the screens started since the last look opened, or null. */
    private static Intent profileOpened(Activity main) {
        // Intents that are not the profile screen are consumed and dropped. A null return
        // therefore means no profile was opened since the last drain.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PersonanInformationActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aUsersCardOpensTheirProfile() throws Exception {
        // The card belongs to the first user. The second user signs in and does the scanning.
        String other = SignedIn.register(standIn.server, "13900000091", "secret123");
        SignedIn.register(standIn.server, "13900000092", "secret123");
        SignedIn.logIn("13900000092", "secret123");
        MainActivity main = main();

        // the other user's card, as their QR card dialog draws it
        String account = standIn.server.store.first("account", "UserCustomerId", other).getString("AccountID");
        scan(main, QrCodeEncoder.createQrCode(account + "&&" + other, 600));
        // A one-element array lets the waiting lambda keep the intent it found.
        Intent[] opened = new Intent[1];
        SignedIn.await(() -> (opened[0] = profileOpened(main)) != null);

        assertEquals(other, opened[0].getStringExtra("UserCustomerId"));
    }

    @Test
    public void aUsersCardScannedOnTheAddFriendScreenOpensTheirProfile() throws Exception {
        String other = SignedIn.register(standIn.server, "13900000094", "secret123");
        SignedIn.register(standIn.server, "13900000095", "secret123");
        SignedIn.logIn("13900000095", "secret123");
        SearchBusinessContactActivity screen = Robolectric.buildActivity(SearchBusinessContactActivity.class).setup().get();

        String account = standIn.server.store.first("account", "UserCustomerId", other).getString("AccountID");
        scan(screen, R.id.sweep_layout, QrCodeEncoder.createQrCode(account + "&&" + other, 600));
        Intent[] opened = new Intent[1];
        SignedIn.await(() -> (opened[0] = profileOpened(screen)) != null);

        assertEquals(other, opened[0].getStringExtra("UserCustomerId"));
        // The add-friend path also passes the scanned user's phone number as othersId.
        assertEquals("13900000094", opened[0].getStringExtra("othersId"));
    }

    @Test
    public void aPictureWithNoCodeIsTold() throws Exception {
        SignedIn.register(standIn.server, "13900000093", "secret123");
        SignedIn.logIn("13900000093", "secret123");
        MainActivity main = main();
        // An all-white picture holds no code, so the scanner can only fail with a toast.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);

        scan(main, blank);

        assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, profileOpened(main));
    }

    @Test
    public void aCardOfNoUserLeavesNoWaitingDialog() throws Exception {
        SignedIn.register(standIn.server, "13900000096", "secret123");
        SignedIn.logIn("13900000096", "secret123");
        SearchBusinessContactActivity screen = Robolectric.buildActivity(SearchBusinessContactActivity.class).setup().get();

        // The card has the right form but names a user id that was never registered, so the lookup
        // finds no one.
        scan(screen, R.id.sweep_layout, QrCodeEncoder.createQrCode("1&&99999", 600));
        // The screen is expected to dismiss its waiting dialog after an empty answer and open no
        // profile.
        SignedIn.await(() -> !screen.progressDialog.isShowing());

        assertFalse("the waiting dialog stays", screen.progressDialog.isShowing());
        assertEquals(null, profileOpened(screen));
    }
}
