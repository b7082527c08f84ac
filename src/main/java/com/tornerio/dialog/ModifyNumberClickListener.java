/*
 * Handles the four buttons of ModifyNumberDialog by editing its shared number field and text. The
 * listener hears the number only on enter, and both enter and cancel close the dialog.
 */
package com.tornerio.dialog;

import android.view.View;

import com.example.ui.R;

class ModifyNumberClickListener implements View.OnClickListener{

	ModifyNumberClickListener(ModifyNumberDialog d){
		this.dialog = d;
	}
	
	final ModifyNumberDialog dialog;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.modify_left_btn:
			// Minus stops at 1: from 2 it shows 1, and at 1 nothing changes. Plus has no upper
			// check.
			if(dialog.number>1)
				dialog.numberEdit.setText((--dialog.number)+"");
			break;
		case R.id.modify_right_btn:
			dialog.numberEdit.setText((++dialog.number)+"");
			break;
		case R.id.modify_enter:
			if(dialog.listener!=null){
				dialog.listener.onNumberChanged(dialog.number);
			}
			dialog.dismiss();
			break;
		case R.id.modify_cancel:
			dialog.dismiss();
			break;
		}
	}

}
