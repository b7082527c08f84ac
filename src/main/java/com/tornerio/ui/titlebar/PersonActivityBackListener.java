/*
 * Click listener that ends the activity it was given by calling finish.
 */
package com.tornerio.ui.titlebar;

import android.view.View;

class PersonActivityBackListener implements View.OnClickListener {

	final Company_Zizhi_Person_Activity activity;

	PersonActivityBackListener(Company_Zizhi_Person_Activity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
