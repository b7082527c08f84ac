/*
 * Fastjson type token that captures JSONObject as its generic type and holds a reference to the
 * contact activity.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

class ContactJsonTypeRef2 extends TypeReference<JSONObject> {
    final FindBusinessContactActivity activity;

    ContactJsonTypeRef2(FindBusinessContactActivity activity) {
        this.activity = activity;
    }
}
