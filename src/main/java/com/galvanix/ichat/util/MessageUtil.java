/*
 * Copies a pushed cim message into the app's Message or RequestMessage, field by field. The
 * timestamp becomes text in createTime, and every result starts unread.
 */
package com.galvanix.ichat.util;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.RequestMessage;

/**
 * Turns a message pushed by the chat server into the beans that the app stores.
 */
public class MessageUtil {

	/**
	 * The chat message for a pushed message, unread. Its gid is the server's id (mid), and its
	 * createTime the push's timestamp in milliseconds.
	 */
	public static Message transform(com.galvanix.cim.nio.mutual.Message message) {
		Message m = new Message();
		// gid is set from the server's mid.
		m.gid = message.getMid();
		m.type = message.getType();
		m.title = message.getTitle();
		m.content = message.getContent();
		m.sender = message.getSender();
		m.receiver = message.getReceiver();
		m.file = message.getFile();
		m.fileType = message.getFileType();
		m.format = message.getFormat();
		m.niname = message.getNiname();
		m.headimg = message.getHeadimg();
		m.usercustomerid = message.getUsercustomerid();
		m.receivercustomerid = message.getReceivercustomerid();
		m.receiver_niname = message.getReceiver_niname();
		m.receiver_headimg = message.getReceiver_headimg();
		// The number is written as decimal text, for example 1462507200000 as "1462507200000".
		// ChatRecordTimeAscComparator and transformTimeByDay read this form.
		m.createTime = String.valueOf(message.getTimestamp());
		m.status = Message.STATUS_NOT_READ;
		return m;
	}

	/**
	 * The friend request (type 100) for a pushed message, not yet read.
	 */
	public static RequestMessage requesttransform(com.galvanix.cim.nio.mutual.Message message) {
		// A request keeps fewer fields than a chat message: there are no nickname, head image or
		// customer id fields.
		RequestMessage m = new RequestMessage();
		m.gid = message.getMid();
		m.type = message.getType();
		m.title = message.getTitle();
		m.content = message.getContent();
		m.sender = message.getSender();
		m.receiver = message.getReceiver();
		m.file = message.getFile();
		m.fileType = message.getFileType();
		m.createTime = String.valueOf(message.getTimestamp());
		m.status = RequestMessage.STATUS_NOT_READ;
		return m;
	}
}
