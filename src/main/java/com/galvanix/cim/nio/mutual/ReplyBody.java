/*
 * Carries one reply from the chat server as a serializable bean: the request's key, a code and
 * message, a map of string values filled by put and read by get, and the time it was built in
 * milliseconds. Unlike SentBody, put here stores a null value as it is instead of removing the
 * key.
 */
package com.galvanix.cim.nio.mutual;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The chat server's answer to a SentBody: the key of the request, a return code
 * (CIMConstant.ReturnCode) and its string values.
 */
public class ReplyBody implements Serializable {

	/**
	 * Copies serialized under a different value of this field fail to deserialize, so it changes
	 * only together with the other side.
	 */
	private static final long serialVersionUID = 1L;

	private String key;

	private String code;

	private String message;

	private HashMap<String, String> data = new HashMap<String, String>();

	private long timestamp;

	public ReplyBody() {
		// Stamped when the object is built; setTimestamp replaces it.
		timestamp = System.currentTimeMillis();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String get(String k) {
		return data.get(k);
	}

	public void put(String k, String v) {
		data.put(k, v);
	}

	/**
	 * Returns the live map, not a copy, so changes made through it show in get and toString.
	 */
	public HashMap<String, String> getData() {
		return data;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "ReplyBody[key=" + key + ", code=" + code + ", message=" + message + ", data=" + data + "]";
	}
}
