/*
 * On any touch of its view, gives GroupBusiness's search box focus and makes it focusable in touch
 * mode. Returning false lets the view handle the touch as usual.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class GroupFocusTouchListener implements View.OnTouchListener
{
  final GroupBusiness business;

  GroupFocusTouchListener(GroupBusiness business) {
    this.business = business;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.business.searchInput.requestFocus();
    this.business.searchInput.setFocusable(true);
    this.business.searchInput.setFocusableInTouchMode(true);
    return false;
  }
}
