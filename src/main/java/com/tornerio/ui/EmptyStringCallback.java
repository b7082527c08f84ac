/*
 * Receives a string reply for GroupBusiness and discards it: onSuccess casts it to String for an
 * empty handleResult, and errors are ignored.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class EmptyStringCallback extends HttpCallback
{
  final GroupBusiness business;

  EmptyStringCallback(GroupBusiness business) {
    this.business = business;
  }
  
  public void handleResult(String result) {}
  
  @Override
  public void onError() {}
  
  @Override
  public void onSuccess(Object response)
  {
    handleResult((String)response);
  }
}
