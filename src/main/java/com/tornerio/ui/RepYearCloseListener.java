/*
 * Click listener that finishes the RepYearActivity it was built with, closing that screen on any
 * click.
 */
package com.tornerio.ui;

import android.view.View;

class RepYearCloseListener
  implements View.OnClickListener
{

  final RepYearActivity activity;

  RepYearCloseListener(RepYearActivity repYearActivity)
  {
    activity = repYearActivity;
  }

  public void onClick(View view)
  {
    activity.finish();
  }
}
