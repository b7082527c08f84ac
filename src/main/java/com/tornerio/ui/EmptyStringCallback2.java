/*
 * Takes a string HTTP result for OrderDetailActivity and ignores it; success, after a String cast,
 * and error both do nothing.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

 class EmptyStringCallback2 extends HttpCallback {
  final OrderDetailActivity activity;

   EmptyStringCallback2(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  public void onStringResult(String result) {
  }

  @Override
  public void onSuccess(Object result) {
    this.onStringResult((String)result);
  }
}
