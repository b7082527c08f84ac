/*
 * Send callback for SendMessageRequester tied to a GroupChengYuanActivity. Its onMessageSend body
 * is empty, so the sent message is not inspected.
 */
package com.tornerio.ui;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.SendMessageRequester;

class GroupChengYuanSendCallback implements SendMessageRequester.OnMessageSendCallBack {

    private final GroupChengYuanActivity activity;

    GroupChengYuanSendCallback(GroupChengYuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSend(Message message) {
        // Empty callback
    }
}
