/*
 * Scrolls the share friend list to the first friend under the letter touched on the side bar,
 * using only the letter's first character.
 */
package com.tornerio.ui;

import com.tornerio.view.OnLetterChangedListener;

class SideBarSectionListener implements OnLetterChangedListener {
	SideBarSectionListener(MyFridendListOfShareActivity activity) {
		this.activity = activity;
	}

	final MyFridendListOfShareActivity activity;

	@Override
	public void onLetterSelected(String letter) {
		int position = activity.friendAdapter
				.getPositionForSection(letter.charAt(0));
		// -1 means the letter has no section, and nothing scrolls. Otherwise one is added before
		// selecting, so adapter position 4 selects list row 5.
		if (position != -1) {
			position += 1;
			activity.contactsListView.setSelection(position);
		}
	}
}
