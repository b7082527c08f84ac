/*
 * Holds one chat message both as a table row and as an in-memory object. The @Column gid is the
 * key and the @Property fields are stored columns, while the unannotated count and endTime are
 * filled only at runtime. Status and type are kept as strings, so they are compared with equals or
 * by prefix rather than as numbers. isNoNeedShow and isActionMessage sort a message by the first
 * character of its type.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * A chat message as the app stores and lists it. MessageUtil builds it from what the chat server
 * pushes; SendMessageRequester sends it.
 */
@Table(name = "t_ichat_message")
public class Message implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Status values are strings stored in the status column.
	 */
	public static final String STATUS_NOT_READ = "0";

	public static final String STATUS_READ = "1";

	public static final String STATUS_READ_OF_VOICE = "2";

	public static final String STATUS_SEND_FAILURE = "3";

	public static final String STATUS_SENDING = "4";

	/** The server's id of the message. */
	@Column(name = "gid")
	public String gid;

	@Property(name = "sender")
	public String sender;

	@Property(name = "receiver")
	public String receiver;

	@Property(name = "title")
	public String title;

	@Property(name = "content")
	public String content;

	/** 2 a friend's message, 3 a group's, 100 a friend request, 9xx actions ... */
	@Property(name = "type")
	public String type;

	/** Names of the attached files, comma-separated. */
	@Property(name = "file")
	public String file;

	/** Kind of attachment: 1 image, 2 voice, 3 file, 4 card, 5 location ... */
	@Property(name = "fileType")
	public String fileType;

	@Property(name = "format")
	public String format;

	/**
	 * A new message starts as not read until something sets another status.
	 */
	@Property(name = "status")
	public String status = STATUS_NOT_READ;

	/** Milliseconds since 1970, as text. */
	@Property(name = "createTime")
	public String createTime;

	/** The sender's nickname. */
	@Property(name = "niname")
	public String niname;

	/** The sender's avatar. */
	@Property(name = "headimg")
	public String headimg;

	/** The sender's customer id. */
	@Property(name = "usercustomerid")
	public String usercustomerid;

	@Property(name = "receivercustomerid")
	public String receivercustomerid;

	@Property(name = "receiver_niname")
	public String receiver_niname;

	@Property(name = "receiver_headimg")
	public String receiver_headimg;

	@Property(name = "senderSecretAccount")
	public String senderSecretAccount;

	/** The customer id of the account under which the message was stored. */
	@Property(name = "accountSwitchesFlag")
	public String accountSwitchesFlag;

	/** Marks a message whose content is a list of news ("...NewList"). */
	@Property(name = "newList")
	public String newList;

	/**
	 * The number of unread messages of this message's conversation, filled by the queries that
	 * count them; not stored.
	 */
	public String count;

	/** When a group message expires; not stored. */
	public String endTime;

	/**
	 * Types starting with "9" or "8" are hidden from display; a null type throws
	 * NullPointerException.
	 */
	public boolean isNoNeedShow() {
		// Example: type "801" starts with "8", so it is hidden but isActionMessage returns false;
		// type "2" is shown.
		return type.startsWith("9") || type.startsWith("8");
	}

	/**
	 * Only types starting with "9" count as action messages, a subset of the hidden ones.
	 */
	public boolean isActionMessage() {
		return type.startsWith("9");
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, and the copy shares each String reference; every
		// field is an immutable String, so the two objects cannot affect each other through shared
		// data.
		return super.clone();
	}

	@Override
	public String toString() {
		return "Message[gid=" + gid + ", type=" + type + ", fileType=" + fileType + ", sender=" + sender
				+ ", receiver=" + receiver + ", content=" + content + "]";
	}
}
