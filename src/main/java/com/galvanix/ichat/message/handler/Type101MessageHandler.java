/*
 * Decodes the content with the parser registered for the same type and saves the result as a
 * friend record. That parser's decodeContentToDataSet must return a Friend, or the cast throws.
 */
package com.galvanix.ichat.message.handler;

import android.content.Context;

import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.message.parser.MessageParserFactory;

public class Type101MessageHandler implements CustomMessageHandler {
    @Override
    public void handle(Context context, Message message) {
        Friend friend = (Friend) MessageParserFactory.getFactory().getMessageParser(message.type).decodeContentToDataSet(message);
        FriendDBManager.getManager().saveFriend(friend);
    }
}
