/*
 * Opens the city list screen for a result, using request code 0 and a slide-up animation.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.example.ui.R;

class CityPickerClickListener implements View.OnClickListener {
    final FindBusinessContactActivity activity;

    CityPickerClickListener(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {

        Intent intent = new Intent(activity, City_ListView_Activity.class);

        activity.startActivityForResult(intent, 0);

        activity.overridePendingTransition(R.anim.slide_up_in, 0);
        // Blocks further taps on the city text, so a repeat tap cannot open a second picker.
        activity.cityText.setClickable(false);
    }
}
