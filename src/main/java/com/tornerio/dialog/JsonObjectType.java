/*
 * A fastjson TypeReference fixed to JSONObject; sendAddRequest passes its getType() as the first
 * argument to the requester's execute call.
 */
package com.tornerio.dialog;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

class JsonObjectType extends TypeReference<JSONObject> {
	final UserInfoDialog dialog;

	JsonObjectType(UserInfoDialog userInfoDialog) {
		this.dialog = userInfoDialog;
	}
}
