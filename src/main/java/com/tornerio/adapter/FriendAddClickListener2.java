/*
 * Handles the add-friend button of a VisitorAdapter row by reading that row's user map. For an
 * existing friend it posts one message to the owner's handler. Anyone else is marked in the map
 * and reported with the row position in arg1.
 */
package com.tornerio.adapter;

import android.os.Message;
import android.view.View;

import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.Map;

class FriendAddClickListener2 implements View.OnClickListener {
    final VisitorAdapter owner;
    private Map<String, String> userInfo;
    private int position = 0;

    public FriendAddClickListener2(VisitorAdapter owner, Map userInfo, int position) {
        super();
        this.owner = owner;
        this.position = position;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // The background is reset on every click, before the friend check, so both branches leave
        // the button with the same image.
        v.setBackgroundResource(R.drawable.add_frends);
        // Only the exact string "1" counts as a friend. A missing key or any other value takes the
        // add branch.
        if (userInfo.get("IsFriend") != null && userInfo.get("IsFriend").equals("1")) {
            Logger.info("Lumen", "已是好友");
            Message msg = owner.handler.obtainMessage();
            msg.what = 5544;
            msg.sendToTarget();
        } else {
            Logger.info("Lumen", "还不是好友");
            // Writing "6" changes the map the owner passed in. A second click still takes this
            // branch, because "6" is not "1".
            userInfo.put("IsFriend", "6");
            Message msg = owner.handler.obtainMessage(0x2710);
            msg.arg1 = position;
            msg.sendToTarget();
        }
    }
}
