/*
 * Parses the message content as JSON, then saves a newly constructed GroupMember through the group
 * member manager.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galvanix.ichat.bean.GroupMember;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.GroupMemberDBManager;

public class Type106MessageHandler implements CustomMessageHandler {
    @Override
    public void handle(Context context, Message message) {
        // Malformed content makes this call throw before anything is saved.
        JSON.parseObject(message.content);
        GroupMember member = new GroupMember();
        GroupMemberDBManager.getManager().saveMember(member);
    }
}
