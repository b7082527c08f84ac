/*
 * Below Android M every permission counts as granted; from M on, requestPermissions either asks at
 * once or shows the rationale dialog first. The system's answer arrives at the host, which must
 * pass it on to onRequestPermissionsResult. That method splits the permissions by result, calls
 * each receiver's PermissionCallbacks, and on full success runs its @PermissionRequest methods by
 * reflection. Hosts are told apart by instanceof: Activity, support Fragment or platform Fragment.
 */
package com.tornerio.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and calls the screen back with what was granted and denied. A
 * screen (an activity or a fragment) asks with requestPermissions, hands its
 * onRequestPermissionsResult to the one here, and hears back through PermissionCallbacks; when all
 * that a request asked for is granted, its methods marked @PermissionRequest with that request code
 * run as well.
 */
public class AppPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Permissions are granted at install before M, so the answer is true there; otherwise it is
     * false at the first permission not granted, and true for an empty list.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When the user has already said no once, the rationale is shown first: going on asks again,
     * cancelling tells the host the permissions are denied.
     */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        // True if any permission needs a rationale; once true, || skips the check for the rest.
        // With no perms it stays false and the request goes straight out.
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale = showRationale || shouldShowRationale(host, perm);
        }
        if (!showRationale) {
            executePermissionsRequest(host, perms, requestCode);
            return;
        }
        // A fragment host lends its activity to the dialog; setCancelable(false) leaves the two
        // buttons as the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(host))
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new RetryClickListener(host, perms, requestCode));
        // Only a PermissionCallbacks host can hear of a denial; others get a cancel button that
        // just closes the dialog.
        if (host instanceof PermissionCallbacks) {
            builder.setNegativeButton(android.R.string.cancel,
                    new DeniedClickListener((PermissionCallbacks) host, requestCode, perms));
        } else {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /**
     * Activities and the two fragment kinds ask through different APIs, and a fragment gets the
     * answer in its own onRequestPermissionsResult.
     */
    static void executePermissionsRequest(Object host, String[] perms, int requestCode) {
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).requestPermissions(perms, requestCode);
        } else {
            throw new IllegalArgumentException("Not an activity or fragment: " + host);
        }
    }

    /**
     * Splits the result into granted and denied permissions and tells each receiver.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            Object... receivers) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        // Pairs permissions[i] with grantResults[i]: [CAMERA, STORAGE] with [GRANTED, DENIED]
        // gives granted [CAMERA] and denied [STORAGE]. An empty result, as on a cancelled request,
        // leaves both lists empty, and nothing is called.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // Runs only when nothing was denied, so not in the example above, and does not need
            // PermissionCallbacks on the receiver.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runGrantedMethods(receiver, requestCode);
            }
        }
    }

    private static void runGrantedMethods(Object receiver, int requestCode) {
        // Looks only at the class's own declared methods, not inherited ones, in no fixed order.
        // setAccessible lets private ones run, and invoke passes no arguments, so a method must
        // take none.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            PermissionRequest request = method.getAnnotation(PermissionRequest.class);
            if (request != null && request.requestCode() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }

    private static boolean shouldShowRationale(Object host, String perm) {
        if (host instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
        } else if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    private static Activity getActivity(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        // Reached only after shouldShowRationale returned true, which rules out other host types
        // before this cast.
        return ((android.app.Fragment) host).getActivity();
    }
}
