/*
 * Acts on result codes posted on behalf of a MyCollectionAdapter. Codes 1000 and 2000 set the
 * application-wide isFriend flag to "1" or "0" and open a card or info dialog for the user id held
 * in adapter.placeholder. 11001 shows the connect-timeout toast, and other codes are ignored. The
 * placeholder must already be set when such a message arrives; the collection click listeners set
 * it on a row click.
 */
package com.tornerio.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

class FriendRequestHandler extends Handler {
    final MyCollectionAdapter adapter;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so that
     * thread must have one, and every message is handled on it.
     */
    FriendRequestHandler(MyCollectionAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
         super.handleMessage(msg);
        switch (msg.what) {
            case 1000: // 已经是好友
                MChatApplication.getInstance().isFriend = "1";
                new UserCardDialog(adapter.context, null, adapter.placeholder).show();
                break;
            case 2000:
                MChatApplication.getInstance().isFriend = "0";
                new UserInfoDialog(adapter.context, null, adapter.placeholder).show();
                break;
            case 11001:
                Toast.makeText(adapter.context, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
