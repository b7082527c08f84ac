/*
 * Each encode builds a JSONObject from the frame member plus the bean's members and returns its
 * toString; decode dispatches on the frame member to rebuild the matching bean.
 * CIMConnectorManager encodes what it sends and decodes every line its reader gets. SentBody and
 * ReplyBody carry a flat string-to-string data map as a nested object, while a Message is flat,
 * with its members listed in MESSAGE_FIELDS.
 */
package com.galvanix.cim.nio.filter;

import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wire form of the chat server's socket: each frame is one JSON object on one line of UTF-8
 * text, ended by '\n'. Its "frame" member names the kind (CIMConstant.Frame): "sent" for a
 * SentBody from the client, "reply" for a ReplyBody and "message" for a pushed Message.
 *
 * <pre>
 * {"frame":"sent","key":"client_auth","timestamp":1,"data":{"account":"a1","channel":"android"}}
 * {"frame":"reply","key":"client_auth","code":"200","message":"","timestamp":2,"data":{}}
 * {"frame":"message","mid":"9","type":"2","sender":"a2","receiver":"a1","content":"hi",...}
 * </pre>
 */
public final class CIMCodec {

	/**
	 * Each name is both the JSON member and a case label in readField and writeField; a name
	 * without its own case falls to the default branch and reads or writes receiver_headimg
	 * instead.
	 */
	private static final String[] MESSAGE_FIELDS = { "mid", "type", "title", "content", "sender",
			"receiver", "file", "fileType", "format", "niname", "headimg", "usercustomerid",
			"receivercustomerid", "receiver_niname", "receiver_headimg" };

	private CIMCodec() {
	}

	public static String encode(SentBody body) {
		try {
			JSONObject json = new JSONObject();
			json.put("frame", CIMConstant.Frame.SENT);
			json.put("key", body.getKey());
			json.put("timestamp", body.getTimestamp());
			// toJson walks the map's entries, so a null data map throws NullPointerException here.
			json.put("data", toJson(body.getData()));
			return json.toString();
		} catch (JSONException e) {
			// JSONException is rethrown unchecked, so callers of encode need no catch.
			throw new IllegalArgumentException(e);
		}
	}

	public static String encode(ReplyBody body) {
		try {
			JSONObject json = new JSONObject();
			json.put("frame", CIMConstant.Frame.REPLY);
			json.put("key", body.getKey());
			json.put("code", body.getCode());
			json.put("message", body.getMessage());
			json.put("timestamp", body.getTimestamp());
			json.put("data", toJson(body.getData()));
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String encode(Message message) {
		try {
			JSONObject json = new JSONObject();
			json.put("frame", CIMConstant.Frame.MESSAGE);
			for (String field : MESSAGE_FIELDS) {
				// readField turns null into JSONObject.NULL because put with a plain null removes
				// the key, so the member is written as null instead of being left out.
				json.put(field, readField(message, field));
			}
			// The timestamp is a long, so it is set outside the list of string fields.
			json.put("timestamp", message.getTimestamp());
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Reads one line back into a SentBody, ReplyBody or Message. A line that is not JSON, or
	 * whose frame is unknown, throws JSONException.
	 */
	public static Object decode(String line) throws JSONException {
		JSONObject json = new JSONObject(line);
		// getString throws JSONException when the frame member is missing, so such a line fails
		// the same way as bad JSON.
		String frame = json.getString("frame");
		if (CIMConstant.Frame.SENT.equals(frame)) {
			SentBody body = new SentBody();
			body.setKey(optString(json, "key"));
			// optLong gives 0 when the timestamp is missing or not a number.
			body.setTimestamp(json.optLong("timestamp"));
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				for (Iterator<String> keys = data.keys(); keys.hasNext();) {
					String k = keys.next();
					body.put(k, data.getString(k));
				}
			}
			return body;
		}
		if (CIMConstant.Frame.REPLY.equals(frame)) {
			ReplyBody body = new ReplyBody();
			body.setKey(optString(json, "key"));
			body.setCode(optString(json, "code"));
			body.setMessage(optString(json, "message"));
			body.setTimestamp(json.optLong("timestamp"));
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				for (Iterator<String> keys = data.keys(); keys.hasNext();) {
					String k = keys.next();
					body.put(k, data.getString(k));
				}
			}
			return body;
		}
		if (CIMConstant.Frame.MESSAGE.equals(frame)) {
			Message message = new Message();
			for (String field : MESSAGE_FIELDS) {
				// Every listed field is set, so a member missing from the line leaves its field
				// null: {"frame":"message","mid":"9"} gives a Message with mid "9" and all other
				// fields null.
				writeField(message, field, optString(json, field));
			}
			// This overwrites the constructor's current time, so a line without a timestamp gives
			// 0.
			message.setTimestamp(json.optLong("timestamp"));
			return message;
		}
		// Any other frame value is rejected with the same exception type as bad JSON.
		throw new JSONException("unknown frame: " + frame);
	}

	private static JSONObject toJson(Map<String, String> data) throws JSONException {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, String> e : data.entrySet()) {
			json.put(e.getKey(), e.getValue());
		}
		return json;
	}

	/** A missing or null member reads as null, not as the text "null". */
	private static String optString(JSONObject json, String name) {
		return json.isNull(name) ? null : json.optString(name);
	}

	private static Object readField(Message m, String field) {
		String v;
		switch (field) {
		case "mid": v = m.getMid(); break;
		case "type": v = m.getType(); break;
		case "title": v = m.getTitle(); break;
		case "content": v = m.getContent(); break;
		case "sender": v = m.getSender(); break;
		case "receiver": v = m.getReceiver(); break;
		case "file": v = m.getFile(); break;
		case "fileType": v = m.getFileType(); break;
		case "format": v = m.getFormat(); break;
		case "niname": v = m.getNiname(); break;
		case "headimg": v = m.getHeadimg(); break;
		case "usercustomerid": v = m.getUsercustomerid(); break;
		case "receivercustomerid": v = m.getReceivercustomerid(); break;
		case "receiver_niname": v = m.getReceiver_niname(); break;
		// The default branch covers receiver_headimg and any other name passed in.
		default: v = m.getReceiver_headimg(); break;
		}
		return v == null ? JSONObject.NULL : v;
	}

	private static void writeField(Message m, String field, String v) {
		switch (field) {
		case "mid": m.setMid(v); break;
		case "type": m.setType(v); break;
		case "title": m.setTitle(v); break;
		case "content": m.setContent(v); break;
		case "sender": m.setSender(v); break;
		case "receiver": m.setReceiver(v); break;
		case "file": m.setFile(v); break;
		case "fileType": m.setFileType(v); break;
		case "format": m.setFormat(v); break;
		case "niname": m.setNiname(v); break;
		case "headimg": m.setHeadimg(v); break;
		case "usercustomerid": m.setUsercustomerid(v); break;
		case "receivercustomerid": m.setReceivercustomerid(v); break;
		case "receiver_niname": m.setReceiver_niname(v); break;
		default: m.setReceiver_headimg(v); break;
		}
	}
}
