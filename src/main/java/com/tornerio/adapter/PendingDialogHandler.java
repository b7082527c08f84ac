package com.tornerio.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

/**
 * Runs on the thread whose Looper was current when the adapter was constructed. It shows dialogs
 * for the adapter's pendingUserId.
 */
class PendingDialogHandler extends Handler {

    final CommentListAdapter adapter;

    PendingDialogHandler(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // Messages 1000 and 2000 open the card and info dialogs. Neither opens when no user is
            // pending or the pending user is the session user.
            case 1000:
                if (adapter.pendingUserId != null && !adapter.pendingUserId.equals(UserSession.getInstance().userCustomerId)) {
                    new UserCardDialog(adapter.context, null,
                            adapter.pendingUserId).show();
                }
                break;
            case 2000:
                if (adapter.pendingUserId != null && !adapter.pendingUserId.equals(UserSession.getInstance().userCustomerId)) {
                    new UserInfoDialog(adapter.context, null,
                            adapter.pendingUserId).show();

                }
                break;
            // 11001 shows a connection-timeout toast.
            case 11001:
                Toast.makeText(adapter.context,
                        R.string.connect_timeout_text, Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
        }
    }
}
