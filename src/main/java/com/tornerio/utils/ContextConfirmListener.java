/*
 * Dialog click handler that ignores which button was pressed and passes the context captured at
 * construction to AppHelper.openAppSettings.
 */
package com.tornerio.utils;

import android.content.Context;
import android.content.DialogInterface;

final class ContextConfirmListener implements DialogInterface.OnClickListener {
    final Context context;

    ContextConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHelper.openAppSettings(context);
    }
}
