/*
 * Handles spinner selections: the chosen entry of the static companyTypes array becomes
 * workingModel, and workingModelIndex counts the selections.
 */
package com.tornerio.ui.titlebar;

import android.view.View;
import android.widget.AdapterView;

class CompanyAccountIndustrySelectListener  implements AdapterView.OnItemSelectedListener {

	final CompanyAccountSetupActivity activity;

	CompanyAccountIndustrySelectListener(CompanyAccountSetupActivity context) {
		this.activity = context;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The counter is raised before the test below, so any starting value of 0 or more passes
		// on this call.
		activity.workingModelIndex ++;
		// The position indexes companyTypes directly, so the spinner items must line up with that
		// array.
		activity.workingModel = CompanyAccountSetupActivity.companyTypes[position];
		if(activity.workingModelIndex >= 1) {
			activity.companyTypeSpinner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> view) {

	}
}
