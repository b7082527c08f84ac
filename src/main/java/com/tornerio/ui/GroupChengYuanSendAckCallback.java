/*
 * Send callback for SendMessageRequester that holds a GroupChengYuanActivity reference. Its
 * onMessageSend does nothing, so a finished send leaves that activity unchanged.
 */
package com.tornerio.ui;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.SendMessageRequester;

class GroupChengYuanSendAckCallback implements SendMessageRequester.OnMessageSendCallBack {

    private final GroupChengYuanActivity activity;

    GroupChengYuanSendAckCallback(GroupChengYuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSend(Message message) {
        // Empty callback
    }
}
