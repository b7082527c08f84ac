/*
 * fastjson type token for JSONObject that keeps the PersonCommonfriendsActivity passed to its
 * constructor.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

class CommonFriendsTypeReference extends TypeReference<JSONObject> {

  final PersonCommonfriendsActivity activity;

  CommonFriendsTypeReference(PersonCommonfriendsActivity personCommonfriendsActivity) {
    activity = personCommonfriendsActivity;
  }
}
