/*
 * A dialog button handler that, when clicked, reports every permission it holds as denied to the
 * given callbacks, passing the stored request code along.
 */
package com.tornerio.permissions;

import android.content.DialogInterface;

import java.util.Arrays;

final class DeniedClickListener implements DialogInterface.OnClickListener {

    final AppPermissions.PermissionCallbacks callbacks;
    final int requestCode;
    final String[] permissions;

    DeniedClickListener(AppPermissions.PermissionCallbacks callbacks,
            int requestCode, String[] permissions) {
        this.callbacks = callbacks;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callbacks receive a fixed-size list view of the array, in its original order.
        callbacks.onPermissionsDenied(requestCode, Arrays.asList(permissions));
    }

}
