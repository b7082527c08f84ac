/*
 * Opens the user info dialog for a tapped row of the city contacts list, whatever the contact's
 * friend status.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.dialog.UserInfoDialog;

class NonFriendItemClickListener implements AdapterView.OnItemClickListener {
    final FindBusinessContactActivity activity;

    NonFriendItemClickListener(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

        if (activity.cityContacts.size() > 0) {
            // Position p maps to cityContacts index p-2; for example, position 2 opens entry 0,
            // and positions 0 and 1 open nothing.
            if ((position - 2) >= 0 && activity.cityContacts.size() > (position - 2)) {
                BusinessContactInfo info = activity.cityContacts.get(position - 2);
                new UserInfoDialog(activity, info.getUserCustomerId()).show();
            }
        }
    }
}
