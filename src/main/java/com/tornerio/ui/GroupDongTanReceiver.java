/*
 * On the "receiver_group_space_send_successed" broadcast, sets GroupDongTanListAvtivity back to
 * page 1, then posts message 2105463 to its handler. The handler reads pageIndex when it builds
 * the URL, so the reset must come first, and the page-1 reply replaces the accumulated list. Other
 * actions are ignored.
 */
package com.tornerio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupDongTanReceiver extends BroadcastReceiver {

    private final GroupDongTanListAvtivity listActivity;

    GroupDongTanReceiver(GroupDongTanListAvtivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("receiver_group_space_send_successed".equals(action)) {// 发布成功
            listActivity.pageIndex = 1;
            listActivity.handler.sendEmptyMessage(2105463);
            return;
        }

    }
}
