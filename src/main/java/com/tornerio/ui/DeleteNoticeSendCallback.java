/*
 * Send callback given to SendMessageRequester for the type "9" message sent to a removed group
 * member. Its onMessageSend takes no action.
 */
package com.tornerio.ui;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.SendMessageRequester;

class DeleteNoticeSendCallback implements SendMessageRequester.OnMessageSendCallBack {

    private final GroupMemberDeleteCallback deleteCallback;

    DeleteNoticeSendCallback(GroupMemberDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onMessageSend(Message message) {
        // Empty callback
    }
}
