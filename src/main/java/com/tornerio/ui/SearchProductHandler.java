/*
 * Handler for the product search activity that clears its picking flag when a message with what 12
 * arrives; all other messages are ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class SearchProductHandler extends Handler
{

  final SearchByCompanyOrProductOrContasctsActivity activity;

  SearchProductHandler(SearchByCompanyOrProductOrContasctsActivity searchActivity)
  {
    activity = searchActivity;
  }

  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    case 12:
            activity.picking = false;
            break;
    default:
            break;
    }
  }
}
