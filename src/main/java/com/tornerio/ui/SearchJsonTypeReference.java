/*
 * fastjson TypeReference for a JSONObject that keeps a reference to the
 * SearchBusinessContactActivity it was built with.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

class SearchJsonTypeReference extends TypeReference<JSONObject>
{

  final SearchBusinessContactActivity activity;

  SearchJsonTypeReference(SearchBusinessContactActivity searchActivity)
  {
    activity = searchActivity;
  }
}
