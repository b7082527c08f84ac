/*
 * Opens a profile dialog for a tapped row of the industry contacts list, choosing the dialog by
 * the contact's friend flag.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;

class ContactItemClickListener2 implements AdapterView.OnItemClickListener {
    final FindBusinessContactActivity activity;

    ContactItemClickListener2(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

        // List position p maps to industryContacts index p-2, so positions 0 and 1 open nothing;
        // for example, position 5 opens entry 3.
        if ((position - 2 >= 0) && activity.industryContacts.size() > position - 2) {
            BusinessContactInfo data = activity.industryContacts.get(position - 2);
            // A null flag, or any value other than "1" (card dialog) or "0" (info dialog), opens
            // nothing.
            if (data.getIsFriend() != null) {
                if ("1".equals(data.getIsFriend())) {
                    new UserCardDialog(activity, data.getUserCustomerId()).show();
                } else if ("0".equals(data.getIsFriend())) {
                    new UserInfoDialog(activity, data.getUserCustomerId()).show();
                }
            }
        }
    }
}
