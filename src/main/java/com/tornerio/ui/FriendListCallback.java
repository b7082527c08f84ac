/*
 * Receives the friend list from the server, copies each friend's server fields into the fields
 * used locally, replaces the stored friend list and rebuilds the share screen's contact list. A
 * null list leaves storage and the screen untouched, and a failed request shows a timeout toast.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.widget.Toast;

import com.tornerio.adapter.ContactSortAdapter;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.db.FriendDBManager;

import java.util.List;

class FriendListCallback extends HttpCallback {
	FriendListCallback(MyFridendListOfShareActivity activity) {
		super(new TypeReference<List<Friend>>() {}.getType());
		this.activity = activity;
	}

	final MyFridendListOfShareActivity activity;

	@SuppressWarnings("unchecked")
	public void saveFriendList(List<Friend> list) {
		if (list != null) {
			for (Friend f : list) {
				// The server fields UserCustomerName, HeadImg and niName are copied into account,
				// icon and name before the list is saved.
				f.account = f.UserCustomerName;
				f.icon = f.HeadImg;
				f.name = f.niName;
			}
			// The old list is deleted first, so after the save only friends from this reply remain
			// stored.
			FriendDBManager.getManager().delFriendList();
			FriendDBManager.getManager().saveFriends(list);
			activity.loadFriends();
			// A new adapter is built over sortedFriends after loadFriends runs.
			// SideBarSectionListener and DeleteFriendCallback2 later read this adapter from the
			// activity.
			activity.friendAdapter = new ContactSortAdapter(activity,
					activity.sortedFriends);
			activity.contactsListView.setAdapter(activity.friendAdapter);
			activity.friendAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onSuccess(Object object) {
		saveFriendList((List<Friend>) object);
	}

	@Override
	public void onError() {
		Toast.makeText(activity, R.string.connect_timeout_text,
				Toast.LENGTH_SHORT).show();
	}
}
