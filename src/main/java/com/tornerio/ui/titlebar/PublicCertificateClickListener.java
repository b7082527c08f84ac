/*
 * Item click listener that shows the activity's pickerDialog for any tapped item; the position and
 * id are not used.
 */
package com.tornerio.ui.titlebar;

import android.view.View;
import android.widget.AdapterView;

class PublicCertificateClickListener implements AdapterView.OnItemClickListener {

	final Company_Zizhi_Public_Activity activity;

	PublicCertificateClickListener(Company_Zizhi_Public_Activity context) {
		this.activity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pickerDialog.show();
	}
}
