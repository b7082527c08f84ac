/*
 * Handles taps on views of one message row, fixed when the listener is built from the adapter's
 * position field. Tapping the avatar opens a chat screen with that row's sender unless the sender
 * is the current user. Tapping the message or reply text shows the adapter's shared dialog.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;

import java.util.Map;

class BusinessMessageClickListener implements View.OnClickListener {

    final BusinessMessageAdapter outer;
    final Map<String, String> row;
    String name;
    int position;

    public BusinessMessageClickListener(BusinessMessageAdapter outer) {

        this.outer = outer;
        // Copied now because the adapter's position field changes as other rows are bound.
        position = outer.position;
        row = outer.getMapItem(position);

        // The chosen name and the row's content are stored in outer.lastReply as "name:content".
        if (row.get("niName").length() > 0) {
            name = row.get("niName");
        } else {
            name = row.get("AccountName");
        }
        outer.lastReply = name + ":" + row.get("PingLunContent");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.business_logo:
                // Nothing opens for the user's own avatar; the row must contain a non-null
                // UserCustomerId.
                if (!row.get("UserCustomerId").equals(UserSession.getInstance().userCustomerId)) {
                    Intent intent = new Intent(outer.context,
                            ChatFriendMessageActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing chat screen
                    // in the task instead of stacking another one.
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("UserCustomerId", row.get("UserCustomerId"));
                    intent.putExtra("othersId", row.get("UserCustomerName"));

                    // Falls back to UserCustomerName here, not AccountName as in the list title.
                    if (row.get("niName") != null && row.get("niName").length() > 0) {
                        intent.putExtra("othersName", row.get("niName"));
                    } else {
                        intent.putExtra("othersName", row.get("UserCustomerName"));
                    }
                    intent.putExtra("BgImgUrl", "");
                    intent.putExtra("headimg", row.get("HeadImg"));
                    outer.context.startActivity(intent);
                }
                break;

            case R.id.business_message:
                outer.showDialog();

            case R.id.replay_person:
                outer.showDialog();

                break;

        }

    }

}
