/*
 * Looks up the parser registered for this message's type, casts its decoded content to a Group,
 * and saves it to the local group store.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.message.parser.MessageParser;
import com.galvanix.ichat.message.parser.MessageParserFactory;

/**
 * 更新本地群列表
 */
public class Type103MessageHandler implements CustomMessageHandler
{

    @Override
    public void handle(Context context, Message message) {
        MessageParser parser = MessageParserFactory.getFactory().getMessageParser(message.type);
        // The parser for this type must override decodeContentToDataSet to return a Group. The
        // base version returns a JSON object, and the cast would throw.
        Group group = (Group) parser.decodeContentToDataSet(message);
        GroupDBManager.getManager().saveGroup(group);
    }
}
