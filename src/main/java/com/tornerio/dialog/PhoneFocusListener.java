/*
 * Clears the phone field's hint and centres it when the field gains focus. On losing focus, the
 * hint comes back only when the trimmed text is empty.
 */
package com.tornerio.dialog;

import android.view.Gravity;
import android.view.View;

class PhoneFocusListener  implements View.OnFocusChangeListener {

	PhoneFocusListener(Login_Privacy_Dialog d){
		this.dialog = d;
	}
	
	final Login_Privacy_Dialog dialog;
	
	@Override
	public void onFocusChange(View arg0, boolean focus) {
		
		if(focus){
			dialog.phoneEdit.setHint("");
			dialog.phoneEdit.setGravity(Gravity.CENTER);
		}else{
			// Whitespace-only input counts as empty here.
			if("".equals(dialog.phoneEdit.getText().toString().trim())){
				dialog.phoneEdit.setHint("手机号码");
				dialog.phoneEdit.setGravity(Gravity.CENTER);
			}
		}
		
	}

}
