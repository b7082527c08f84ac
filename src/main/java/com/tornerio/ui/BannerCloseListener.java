/*
 * Hides the activity's purchase layout on click; GONE also frees the space the layout took.
 */
package com.tornerio.ui;

import android.view.View;

class BannerCloseListener implements View.OnClickListener {
    final FindBusinessContactActivity activity;

    BannerCloseListener(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        activity.purchaseLayout.setVisibility(View.GONE);
	}
}
