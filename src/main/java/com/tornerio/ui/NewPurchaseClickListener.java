/*
 * Starts NewPurchaseTimelyActivity on click with a plain intent; no result is requested and no
 * extras are passed.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class NewPurchaseClickListener implements View.OnClickListener {
    final FindBusinessContactActivity activity;

    NewPurchaseClickListener(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, NewPurchaseTimelyActivity.class);
        activity.startActivity(intent);

	}
}
