/*
 * Keeps the chosen gender in step with the session: each spinner selection copies the label at
 * that position from the activity's item array into the activity, then sets the session's sex code
 * from it.
 */
package com.tornerio.ui.titlebar;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.UserSession;

//性别选择监听器
class GenderSpinnerListener implements AdapterView.OnItemSelectedListener {

	final MyInfomationActivity activity;

	GenderSpinnerListener(MyInfomationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {
		activity.gender = MyInfomationActivity.GENDER_ITEMS[position];
		// Only the exact label "男" maps to "1"; every other label maps to "2".
		if (activity.gender.equals("男")) {
			UserSession.getInstance().sex = "1";
		} else {
			UserSession.getInstance().sex = "2";
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
