/*
 * Click listener that closes its RetrieveEmptyAccountActivity by calling finish on any click of
 * the view it is attached to.
 */
package com.tornerio.ui;

import android.view.View;

class RetrieveAccountCloseListener
  implements View.OnClickListener
{

  final RetrieveEmptyAccountActivity activity;

  RetrieveAccountCloseListener(RetrieveEmptyAccountActivity retrieveActivity)
  {
    activity = retrieveActivity;
  }

  public void onClick(View view)
  {
    activity.finish();
  }
}
