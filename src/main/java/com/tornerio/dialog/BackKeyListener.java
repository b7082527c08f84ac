/*
 * Key listener that consumes only the first Back press (repeat count 0) on the view it is set on;
 * repeats and every other key return false and propagate normally.
 */
package com.tornerio.dialog;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements  View.OnKeyListener{

	 final Login_Privacy_Dialog dialog;
	 
	BackKeyListener(Login_Privacy_Dialog d){
		 this.dialog = d;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			return true;
		} else {
			return false;
		}
	}}
