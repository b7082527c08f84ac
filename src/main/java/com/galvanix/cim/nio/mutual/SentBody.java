/*
 * Holds one request for the chat server as a serializable bean: a key, a map of string parameters
 * and the time it was built in milliseconds. Because put drops the key when given null, a value
 * set through put is never null, and get returns null only for a key that is absent.
 */
package com.galvanix.cim.nio.mutual;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A request that the client sends to the chat server: a key naming the request and its
 * string parameters.
 */
public class SentBody implements Serializable {

	/**
	 * Copies serialized under a different value of this field fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String key;

	private HashMap<String, String> data = new HashMap<String, String>();

	private long timestamp;

	public SentBody() {
		timestamp = System.currentTimeMillis();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String get(String k) {
		return data.get(k);
	}

	/**
	 * A null value removes the parameter, so that it is not sent at all.
	 */
	public void put(String k, String v) {
		if (v == null) {
			data.remove(k);
		} else {
			data.put(k, v);
		}
	}

	public void remove(String k) {
		data.remove(k);
	}

	/**
	 * Returns the live map, so changes made through it bypass the null rule of put.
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
		return "SentBody[key=" + key + ", data=" + data + ", timestamp=" + timestamp + "]";
	}
}
