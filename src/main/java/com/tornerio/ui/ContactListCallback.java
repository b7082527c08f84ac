/*
 * Receives the parsed contact list and copies each display name from the pending record at the
 * same index. It then reorders the list and installs a new ContactListAdapter on the activity's
 * list view. A network failure shows a timeout toast instead.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.widget.Toast;

import com.tornerio.adapter.ContactListAdapter;
import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class ContactListCallback extends HttpCallback {
	final ContactActivity activity;

	ContactListCallback(ContactActivity contactactivity) {
		super(new TypeReference<List<BusinessContactInfo>>() {}.getType());
		activity = contactactivity;
	}

	public void handleContacts(List<BusinessContactInfo> list) {
		// The cast requires the parsed list to be an ArrayList, and pendingRecords must have at
		// least as many entries as there are contacts.
		activity.contacts = (ArrayList<BusinessContactInfo>) list;
		ArrayList<BusinessContactInfo> sortedContacts = new ArrayList<BusinessContactInfo>();
		// registered contacts that are not friends yet go to the top
		for (int i = 0; i < activity.contacts.size(); i++) {
			BusinessContactInfo businesscontactinfo = activity.contacts.get(i);
			businesscontactinfo.setName((AppConfig.getInstance().pendingRecords
					.get(i)).get("name"));
			if ("1".equals(businesscontactinfo.getIsReg())
					&& "0".equals(businesscontactinfo.getIsFriend())) {
				// Each registered non-friend is inserted at index 0, so these contacts end up
				// reversed at the top; for example, A (match), B (other), C (match) becomes C, A,
				// B.
				sortedContacts.add(0, businesscontactinfo);
			} else {
				sortedContacts.add(businesscontactinfo);
			}
		}
		activity.contacts = sortedContacts;
		activity.adapter = new ContactListAdapter(activity, activity.contacts,
				activity.handler);
		activity.contactListView.setAdapter(activity.adapter);
	}

	@Override
	public void onError() {
		Toast.makeText(activity, R.string.connect_timeout_text,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object obj) {
		handleContacts((List<BusinessContactInfo>) obj);
	}

}
