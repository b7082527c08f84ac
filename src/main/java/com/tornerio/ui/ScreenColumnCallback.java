/*
 * Receives the column-item response for a ScreenActivity, parsed as a ColumnItemBean, and shows
 * either the list or the empty layout. A successful, non-empty response stores the data list in
 * the activity and calls showList. Any other response, and any error, hides the list and shows the
 * no-data layout.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ColumnItemBean;
import com.tornerio.utils.HttpCallback;

class ScreenColumnCallback extends HttpCallback
{

  final ScreenActivity activity;

  ScreenColumnCallback(ScreenActivity screenActivity)
  {
    super(ColumnItemBean.class);
    activity = screenActivity;
  }

  /**
   * Failures dismiss the loading dialog and show the empty layout.
   */
  public void onError()
  {
    if (activity.loadingDialog.isShowing())
      activity.loadingDialog.dismiss();
    activity.listView.setVisibility(View.GONE);
    activity.noDataLayout.setVisibility(View.VISIBLE);
  }

  public void onSuccess(Object result)
  {
    // The cast relies on the ColumnItemBean class given to the superclass constructor.
    showColumns((ColumnItemBean)result);
  }

  public void showColumns(ColumnItemBean bean)
  {

    // getTypes and getDatalist are dereferenced without checks, so they must be non-null whenever
    // the response reports success.
    if (bean.isIsSuccess() && bean.getTypes().getDatalist().size() > 0)
    {
            activity.listView.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.dataList = bean.getTypes().getDatalist();
            // This path, unlike the failure path, does not dismiss the loading dialog here.
            activity.showList();
            return;
    }
        if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        activity.listView.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.VISIBLE);
    }
}
