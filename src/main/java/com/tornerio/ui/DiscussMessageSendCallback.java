/*
 * Send callback given to SendMessageRequester for the group message that GroupMemberDeleteCallback
 * builds after a removal. onMessageSend takes no action on the result.
 */
package com.tornerio.ui;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.SendMessageRequester;

class DiscussMessageSendCallback implements SendMessageRequester.OnMessageSendCallBack {

    private final GroupMemberDeleteCallback deleteCallback;

    DiscussMessageSendCallback(GroupMemberDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onMessageSend(Message message) {
        // Empty callback
    }
}
