/*
 * Hides both clear icons on any touch of the view it is attached to, returning false so that view
 * still receives the event.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class RegisterTouchDismissListener implements View.OnTouchListener {

	final RegisterActivity activity;

	RegisterTouchDismissListener(RegisterActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.usernameClearView.setVisibility(View.GONE);
		activity.passwordClearView.setVisibility(View.GONE);
		return false;
	}

}
