/*
 * Handles a plain-string result for closing an order in OrderDetailActivity. Only "1" finishes the
 * activity; "0", null or any other value leaves the screen open, and errors are ignored.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

 class OrderCloseCallback extends HttpCallback {
  final OrderDetailActivity activity;

   OrderCloseCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  public void onCloseResult(String result) {

    if("0".equals(result)) {
      ;
    } else if("1".equals(result)) {
      if(this.activity.framementType != null && this.activity.framementType.equals("oder_payment") || this.activity.framementType == null || !this.activity.framementType.equals("fragment_all")) {
        ;
      }

      this.activity.finish();
    }

  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(Object result) {
    this.onCloseResult((String)result);
  }
}
