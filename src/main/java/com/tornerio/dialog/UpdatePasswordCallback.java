/*
 * Handles the server's reply to a password change made in the dialog. A reply of "1" stores the
 * uppercase MD5 of the new password in preferences and on the current user record, then closes the
 * dialog; any other reply or a network error only shows a toast.
 */
package com.tornerio.dialog;

import android.widget.Toast;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Md5Util;
import com.example.ui.R;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.UserDBManager;

class UpdatePasswordCallback extends
        HttpCallback {
    /**
     * Supplies the preferences editor, password field and context that every handler here reads.
     */
    final UpdatePasswordDialog dialog;

    UpdatePasswordCallback(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
    }

    public void handleResult(String s) {
        // Only the exact reply "1" counts as success; null or any other text falls through to the
        // failure toast.
        if ("1".equals(s)) {
            dialog.prefsEditor.putString("passwordString", Md5Util.md5Upper(dialog.newPasswordEdit.getText().toString().trim()));
            dialog.prefsEditor.commit();
            User user = UserDBManager.getManager().getCurrentUser();
            user.password = Md5Util.md5Upper(dialog.newPasswordEdit.getText().toString().trim());
            UserDBManager.getManager().insert(user);
            Toast.makeText(dialog.context, dialog.context.getResources().getString(R.string.text39),
                    Toast.LENGTH_SHORT).show();
            AppHelper.hideKeyboardIfActive(dialog.context, dialog.newPasswordEdit);
            dialog.dismiss();
            return;
        }
        Toast.makeText(dialog.context,
                dialog.context.getResources().getString(R.string.text40),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError() {
        Toast.makeText(dialog.context, dialog.context.getResources().getString(R.string.connect_timeout_text), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        // The cast expects a String reply; any other object type throws ClassCastException.
        handleResult((String) o);

    }

}
