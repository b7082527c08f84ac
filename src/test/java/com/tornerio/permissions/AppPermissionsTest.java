/*
 * Defines a minimal CameraActivity that forwards permission results to AppPermissions and records
 * every callback in events, so each test can compare the exact sequence. One test denies and then
 * grants the camera through direct result calls. The other sets the rationale flag, so the request
 * shows a dialog with the given message, and it checks that cancelling that dialog reports a
 * denial.
 */
package com.tornerio.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen asks for the camera, as the photo screens do, and hears back denied, then granted.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionsTest {

    /**
     * Must be public and static so Robolectric can build it. openCamera carries the request code
     * the tests use, so a grant for code 1 is expected to invoke it after onPermissionsGranted.
     */
    public static class CameraActivity extends Activity implements AppPermissions.PermissionCallbacks {
        final List<String> events = new ArrayList<String>();

        @PermissionRequest(requestCode = 1)
        public void openCamera() {
            events.add("camera opened");
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            events.add("granted " + requestCode + " " + perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            events.add("denied " + requestCode + " " + perms);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Without this forwarding AppPermissions never hears the result, and no callback
            // fires.
            AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void cameraIsDeniedThenGranted() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertFalse(AppPermissions.hasPermissions(activity, CAMERA));

        AppPermissions.requestPermissions(activity, "是否允许访问摄像头", 1, CAMERA);
        // When no rationale is needed the request goes straight to the system, and the shadow
        // records it along with its request code.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[denied 1 [android.permission.CAMERA]]", activity.events.toString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppPermissions.hasPermissions(activity, CAMERA));
        // Cleared so that the next assertion sees only the events from the granted result.
        activity.events.clear();
        // The grant was set in the shadow first, so hasPermissions agrees with the result passed
        // here.
        activity.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[granted 1 [android.permission.CAMERA], camera opened]", activity.events.toString());
    }

    @Test
    public void afterARefusalTheRationaleIsShownAndCancellingIsADenial() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);

        AppPermissions.requestPermissions(activity, "是否允许访问摄像头", 1, CAMERA);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否允许访问摄像头", shadowOf(dialog).getMessage().toString());
        // The negative button cancels, and the main looper is idled so any work the click posted
        // runs before the events are checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("[denied 1 [android.permission.CAMERA]]", activity.events.toString());
    }
}
