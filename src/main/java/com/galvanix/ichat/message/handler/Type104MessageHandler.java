/*
 * Reads groupId from the JSON content and removes that group locally. It then removes stored
 * messages whose sender equals that group id, so both the group and its messages are gone.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.MessageDBManager;

public class Type104MessageHandler implements CustomMessageHandler {
    @Override
    public void handle(Context context, Message message) {
        JSONObject content = JSON.parseObject(message.content);
        String groupId = content.getString("groupId");
        GroupDBManager.getManager().deleteGroup(groupId);
        MessageDBManager.getManager().deleteBySender(groupId);
    }
}
