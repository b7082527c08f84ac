/*
 * A SendMessageRequester send callback whose onMessageSend does nothing, so a completed send
 * changes nothing in GroupInfomationActivity; it holds that reference but never uses it.
 */
package com.tornerio.ui;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.SendMessageRequester;

class GroupInfomationMessageSendCallback implements SendMessageRequester.OnMessageSendCallBack {

    private final GroupInfomationActivity infoActivity;

    GroupInfomationMessageSendCallback(GroupInfomationActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onMessageSend(Message message) {
    }
}
