/*
 * Send callback for the group exit notice from exitSendMessage. onMessageSend does nothing, so the
 * send result is not used.
 */
package com.galvanix.ichat.activity;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;

class MessageSendCallback implements OnMessageSendCallBack {
    final GroupSettingsActivity activity;

    MessageSendCallback(GroupSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSend(Message message) {

    }
}
