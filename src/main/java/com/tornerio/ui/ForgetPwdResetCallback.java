/*
 * Handles the server's reply to a password-reset request made from ForgetPwdActivity. A reply of
 * "1" stores the new password's uppercase MD5 in preferences and shows a dialog whose button uses
 * LoginRedirectListener; "-1" shows a code error; any other reply shows a dialog with
 * NoOpDialogListener. A network error shows a timeout message.
 */
package com.tornerio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Md5Util;
import com.example.ui.R;

class ForgetPwdResetCallback extends HttpCallback
{
    ForgetPwdResetCallback(ForgetPwdActivity activity)
    {
        this.activity = activity;
    }

    public void handleResetResult(String result)
    {
        // Skips all dialogs while the activity is closing.
        if (!activity.isFinishing())
        {
            if ("1".equals(result))
            {
                // The hash is taken from the trimmed field text, so spaces at either end are not
                // stored; commit() writes it before the dialog appears.
                activity.prefsEditor.putString("password", Md5Util.md5Upper(activity.passwordEdit.getText().toString().trim()));
                activity.prefsEditor.commit();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.text39);
                OnClickListener dialogListener = new LoginRedirectListener(this);
                builder.setPositiveButton(R.string.confirm, dialogListener);
                builder.show();
            }
            else if ("-1".equals(result))
            {
                activity.showMessageDialog(activity.context.getResources().getString(R.string.code_err));
            }
            else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.text40);
                OnClickListener dialogListener = new NoOpDialogListener(this);
                builder.setPositiveButton(R.string.confirm, dialogListener);
                builder.show();
            }
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        // Assumes the reply arrives as a String; any other type throws ClassCastException.
        handleResetResult((String) result);
    }

    @Override
    public void onError()
    {
        if (!activity.isFinishing())
        {
            activity.showMessageDialog(activity.context.getResources().getString(R.string.connect_timeout_text));
        }
    }

    final ForgetPwdActivity activity;
}
