/*
 * A fastjson TypeReference fixed to JSONObject; besides the type, it only keeps the activity
 * reference.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

class JsonObjectTypeReference extends TypeReference<JSONObject> {
    final PersonanInformationActivity activity;

    JsonObjectTypeReference(PersonanInformationActivity activity) {
        this.activity = activity;
    }
}
