/*
 * Plain serializable bean for a pushed chat message. Every field except the timestamp is a String,
 * numeric codes such as type and fileType included, so they compare as text. CIMCodec reads and
 * writes each field by its member name through MESSAGE_FIELDS. CIMConnectorManager passes
 * instances from its reader thread to the receivers as a Serializable intent extra.
 */
package com.galvanix.cim.nio.mutual;

import java.io.Serializable;

/**
 * A message that the chat server pushes to the client. MessageUtil turns it into the stored
 * chat message (com.galvanix.ichat.bean.Message).
 */
public class Message implements Serializable {

	/**
	 * A fixed id keeps instances in intents readable after the class changes, as long as the
	 * change stays serialization-compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** id the server gives the message; the receipt (reply_ack) names it */
	private String mid;

	/** kind of message: 2 a friend's, 3 a group's, 100 a friend request, 999 offline notice ... */
	private String type;

	private String title;

	private String content;

	private String sender;

	private String receiver;

	/** names of the attached files, comma-separated */
	private String file;

	/** kind of attachment: 1 image, 2 voice, 3 file, 4 card, 5 location ... */
	private String fileType;

	private String format;

	/** the sender's nickname */
	private String niname;

	/** the sender's avatar */
	private String headimg;

	/** the sender's customer id */
	private String usercustomerid;

	private String receivercustomerid;

	private String receiver_niname;

	private String receiver_headimg;

	/**
	 * Milliseconds since the epoch, on the same scale as System.currentTimeMillis.
	 */
	private long timestamp;

	public Message() {
		// A new message defaults to the current time; CIMCodec.decode replaces it with the line's
		// timestamp, or with 0 when the line has none.
		timestamp = System.currentTimeMillis();
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getNiname() {
		return niname;
	}

	public void setNiname(String niname) {
		this.niname = niname;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getUsercustomerid() {
		return usercustomerid;
	}

	public void setUsercustomerid(String usercustomerid) {
		this.usercustomerid = usercustomerid;
	}

	public String getReceivercustomerid() {
		return receivercustomerid;
	}

	public void setReceivercustomerid(String receivercustomerid) {
		this.receivercustomerid = receivercustomerid;
	}

	public String getReceiver_niname() {
		return receiver_niname;
	}

	public void setReceiver_niname(String receiver_niname) {
		this.receiver_niname = receiver_niname;
	}

	public String getReceiver_headimg() {
		return receiver_headimg;
	}

	public void setReceiver_headimg(String receiver_headimg) {
		this.receiver_headimg = receiver_headimg;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		// Leaves out names, avatars, files and the timestamp.
		return "Message[mid=" + mid + ", type=" + type + ", fileType=" + fileType + ", sender=" + sender
				+ ", receiver=" + receiver + ", content=" + content + "]";
	}
}
