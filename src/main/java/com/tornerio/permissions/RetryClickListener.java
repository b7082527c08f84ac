/*
 * A dialog button handler that, when clicked, issues the permission request again by passing its
 * stored host, permission array and request code to AppPermissions.executePermissionsRequest.
 */
package com.tornerio.permissions;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final Object host;
    final String[] permissions;
    final int requestCode;

    RetryClickListener(Object host, String[] permissions, int requestCode) {
        this.host = host;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPermissions.executePermissionsRequest(host, permissions, requestCode);
    }

}
