/*
 * Routes messages from the search activity's list rows to actions: what 10000 sends a friend
 * request and 10001 submits an apply, each for the row given in arg1.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class SearchBusinessHandler extends Handler
{

  final SearchBusinessContactActivity activity;

  SearchBusinessHandler(SearchBusinessContactActivity searchActivity)
  {
    activity = searchActivity;
  }

  public void handleMessage(Message message)
  {

    super.handleMessage(message);
    switch (message.what)
    {
    default:
            return;
    case 10000:
            // selectedIndex is set first so it holds the row when the action runs.
            activity.selectedIndex = message.arg1;
            activity.sendFriendRequest();
            return;
    case 10001:
            activity.selectedIndex = message.arg1;
            activity.submitApply();
    }
  }
}
