/*
 * Reports the result of an apply request from SearchBusinessContactActivity as a short toast.
 * Errors show a timeout message; on success the strings "1", "0" and "-2" each pick a message, and
 * any other value shows nothing.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class SearchAuditCallback extends HttpCallback
{

  final SearchBusinessContactActivity activity;

  SearchAuditCallback(SearchBusinessContactActivity searchActivity)
  {
    activity = searchActivity;
  }

  public void onError()
  {
    Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(Object result)
  {
    // The cast assumes the response arrives as a String.
    showAuditResult((String)result);
  }

  public void showAuditResult(String result)
  {
    if ("1".equals(result))
      Toast.makeText(activity.context, R.string.successful_wait_audit, Toast.LENGTH_SHORT).show();
    else if ("0".equals(result))
      Toast.makeText(activity.context, R.string.application_failed, Toast.LENGTH_SHORT).show();
    else if ("-2".equals(result))
      Toast.makeText(activity.context, R.string.application_submitted, Toast.LENGTH_SHORT).show();
  }
}
