/*
 * Handles the server reply to an invite sent by ContactInviteHandler. A reply of "1" marks the
 * contact at selectedIndex as requested and refreshes the list, and "0" reports failure. Both
 * replies hide the progress dialog.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class InviteCallback2 extends HttpCallback {
    final ContactInviteHandler handler;

    InviteCallback2(ContactInviteHandler handler) {
        this.handler = handler;
    }

    public void onInviteResult(String result) {
        // Any other reply string, including null, changes nothing and leaves the progress dialog
        // open.
        if ("1".equals(result)) {
            handler.activity.thirdContacts.get(handler.activity.selectedIndex).setIsRequest(true);
            handler.activity.adapter.notifyDataSetChanged();
            handler.activity.hideProgressDialog();
            Toast.makeText(handler.activity, "邀请成功", Toast.LENGTH_SHORT).show();
        } else if ("0".equals(result)) {
            handler.activity.hideProgressDialog();
            Toast.makeText(handler.activity, "邀请失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError() {

        // The error path checks the dialog first, because it may be null or already closed.
        if (handler.activity.progressDialog != null && handler.activity.progressDialog.isShowing()) {
            handler.activity.progressDialog.dismiss();
        }
        Toast.makeText(handler.activity, R.string.connect_timeout_text,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        onInviteResult((String) o);
    }
}
