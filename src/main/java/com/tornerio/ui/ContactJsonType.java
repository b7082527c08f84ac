/*
 * fastjson TypeReference that captures JSONObject as the target type, holding the ContactActivity
 * it was created with.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

@SuppressWarnings("serial")
class ContactJsonType extends TypeReference<JSONObject> {
	final ContactActivity activity;

	ContactJsonType(ContactActivity contactactivity) {
		activity = contactactivity;
	}
}
