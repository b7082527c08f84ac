/*
 * A dialog button listener whose click does nothing; the dialog still closes on its own.
 */
package com.tornerio.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener
{
    NoOpDialogListener(ForgetPwdResetCallback callback)
    {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }

    final ForgetPwdResetCallback callback;
}
