/*
 * Click listener for one tab of a RunningFragment; a click moves the fragment's viewPager to the
 * page index fixed when the listener was built.
 */
package com.tornerio.ui;

import android.view.View;

public class TabClickListener
  implements View.OnClickListener
{

  final RunningFragment fragment;
  private int tabIndex = 0;

  public TabClickListener(RunningFragment runningFragment, int index)
  {
    fragment = runningFragment;
    tabIndex = index;
  }

  public void onClick(View view)
  {
    fragment.viewPager.setCurrentItem(tabIndex);
  }
}
