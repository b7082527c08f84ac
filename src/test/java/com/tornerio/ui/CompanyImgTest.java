/*
 * Drives the company certificate screens in Robolectric against a RunningStandIn that is created
 * before each test and stopped after it, and checks what the screens sent in the "certificates"
 * table of its store. The helper openWithOneFromTheAlbum signs in, writes a small PNG into the
 * cache, puts its path into PhotoBitmapUtils.filePaths and opens CompanyImgActivity, waiting until
 * one certificate with a server ID is listed. The tests then use select mode from the title's
 * right text, the delete confirmation dialog, the camera path from the add cell and the grid's
 * selection mark. Waits go through FeedTest.await and runStartedService, which poll for a
 * condition instead of sleeping a fixed time.
 */
package com.tornerio.ui;

import static com.tornerio.ui.FeedTest.await;
import static com.tornerio.ui.FeedTest.runStartedService;
import static com.tornerio.ui.FeedTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.example.ui.R;
import com.tornerio.ui.titlebar.Company_Zizhi_Person_Activity;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The company's certificates, with the servers' stand-in: a picture picked in the album
 * is uploaded as a certificate, listed, and deleted; then a photo taken (拍照) is uploaded as one.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyImgTest {

    /**
     * A new instance for each test; assertions read the rows the screens sent from
     * standIn.server.store.
     */
    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test throws, so the server is stopped after failing
        // tests too.
        standIn.stop();
    }

    @Test
    public void aCertificateFromTheAlbumIsListedAndDeleted() throws Exception {
        // The same file is written by the helper for the album pick and later passed to
        // PurchaseTest.takePhoto as the photo taken.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        // The helper returns only after its wait, so the single row asserted next is the uploaded
        // album picture.
        CompanyImgActivity certificates = openWithOneFromTheAlbum("13900000051", "Li Lei", picture);
        assertEquals(1, standIn.server.store.table("certificates").size());

        // The first click turns select mode on; the certificate's ID is then added straight to
        // selectedIds, and the second click, with one selected, raises the confirmation dialog
        // that is read next.
        certificates.rightTitleText.performClick();
        certificates.selectedIds.add(certificates.certificates.get(0).getID());
        certificates.rightTitleText.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.enter).performClick();
        // The deletion ends on another thread, so the table is polled; the assertion after it
        // fails the test if the wait ran out instead.
        await(() -> standIn.server.store.table("certificates").isEmpty());
        assertTrue(standIn.server.store.table("certificates").isEmpty());

        // On a phone whose MediaStore answers the scan of the camera's file.
        Robolectric.setupContentProvider(AppStart.Album.class, MediaStore.AUTHORITY);
        // Granted before the add cell at position 0 is tapped and the dialog's left button chosen,
        // the path that opens the camera for PurchaseTest.takePhoto.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        certificates.gridView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogLeftBtn).performClick();
        PurchaseTest.takePhoto(certificates, picture);
        // Runs the service that the returned photo started, which does the upload.
        runStartedService();
        // The album certificate was deleted above, so a count of one here can only be the photo's
        // row.
        await(() -> standIn.server.store.table("certificates").size() == 1);
        assertEquals(1, standIn.server.store.table("certificates").size());
    }

    @Test
    public void aSelectedCertificateKeepsItsMarkWhenTheGridIsRedrawn() throws Exception {
        CompanyImgActivity certificates = openWithOneFromTheAlbum("13900000052", "Han Mei",
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png"));

        // Select mode, then the certificate (after the add cell) is tapped, and the grid redrawn.
        certificates.rightTitleText.performClick();
        // Position 1, because position 0 of the grid is the add cell; a view built for that
        // position is passed as the one clicked.
        certificates.gridView.performItemClick(certificates.certificateAdapter.getView(1, null, certificates.gridView), 1, 1);
        // A fresh getView with a null convertView rebuilds the cell from the adapter's own state,
        // so the mark must come from the stored selection, not from the view that was tapped.
        View cell = certificates.certificateAdapter.getView(1, null, certificates.gridView);
        ImageView mark = (ImageView) cell.findViewById(R.id.is_selected);
        // getCreatedFromResId gives the resource the drawable was loaded from, which is how the
        // selected mark is told from the unselected one.
        assertEquals(R.drawable.ic_select_click, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPersonWithNoCertificatesSeesTheEmptyList() throws Exception {
        // signIn returns the new user's UserCustomerId, used for the extras and for the account
        // lookup below.
        String id = signIn(standIn, "13900000053", "Lin Tao");
        // The AccountID comes from the store's account row whose UserCustomerId matches, so both
        // extras belong to the same person.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Company_Zizhi_Person_Activity.class)
                .putExtra("AccountID", standIn.server.store.first("account", "UserCustomerId", id).getString("AccountID"))
                .putExtra("UserCustomerId", id);
        Company_Zizhi_Person_Activity person = Robolectric.buildActivity(Company_Zizhi_Person_Activity.class, open).setup().get();
        // Taken right after setup, while the load is still running, so the wait below watches that
        // same dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());

        // the empty answer left the loading dialog over the screen and the list shown
        assertFalse(loading.isShowing());
        // With no certificates the scrolling list stays GONE.
        assertEquals(View.GONE, person.findViewById(R.id.comment_scrollview).getVisibility());
    }

    /** Signs in and opens the certificates with one picked from the album, once the stand-in keeps it. */
    private CompanyImgActivity openWithOneFromTheAlbum(String phone, String name, File picture) throws Exception {
        // Signing in first makes the upload below go out for this account.
        signIn(standIn, phone, name);
        FileOutputStream out = new FileOutputStream(picture);
        // A 40x30 ARGB picture saved as PNG; the quality of 100 has no effect on PNG, which is
        // lossless.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closed before the activity opens so the whole file is on disk when the screen reads the
        // path.
        out.close();
        // What the album screen leaves for the screen that opened it.
        PhotoBitmapUtils.filePaths.add(picture.getPath());

        // Every opening in this class passes isLogo as false.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CompanyImgActivity.class).putExtra("isLogo", false);
        CompanyImgActivity certificates = Robolectric.buildActivity(CompanyImgActivity.class, open).setup().get();
        // Runs the upload service that setup started for the path put in filePaths.
        runStartedService();
        // A listed row alone is not enough: the delete test selects by ID, so the wait lasts until
        // the listed certificate carries a non-empty one from the server.
        await(() -> certificates.certificates != null && certificates.certificates.size() == 1
                && !certificates.certificates.get(0).getID().isEmpty());
        return certificates;
    }
}
