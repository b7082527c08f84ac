/*
 * Fetches logistics entries for OrderDetailActivity as a JSON list and stores them on the
 * activity; errors leave the previous list in place.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.LogisticsResponse;
import com.tornerio.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

 class OrderLogisticsCallback extends HttpCallback {
  final OrderDetailActivity activity;

   OrderLogisticsCallback(OrderDetailActivity activity) {
    // The anonymous TypeReference subclass keeps the List<LogisticsResponse> generic type at
    // runtime, so the parser can build typed elements.
    super(new TypeReference<List<LogisticsResponse>>() {}.getType());
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  public void onLogisticsLoaded(List<LogisticsResponse> list) {
    this.activity.logisticsList = (ArrayList)list;
    if(this.activity.logisticsList != null && this.activity.logisticsList.size() > 0) {
      ;
    }


  }

  @Override
  public void onSuccess(Object result) {
    this.onLogisticsLoaded((List)result);
  }
}
