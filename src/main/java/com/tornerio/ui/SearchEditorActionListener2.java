/*
 * Handles the keyboard search action in ContactHistoryActivity. The trimmed text is passed to the
 * history fragment and then used to open the contacts search.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class SearchEditorActionListener2 implements
		android.widget.TextView.OnEditorActionListener {
	final ContactHistoryActivity activity;

	SearchEditorActionListener2(ContactHistoryActivity historyActivity) {
		activity = historyActivity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyWrods = activity.searchEdit.getText().toString().trim();

			// The history fragment is told of the search even when the text is empty.
			activity.historyFragment.onSearchSubmit(keyWrods, "", "");

			Intent intent = new Intent();
			if (StringUtils.isNotEmpty(keyWrods)) {
				intent.setClass(activity, SearchAllTypeContantsActivity.class);
				intent.putExtra("keywords", keyWrods);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// Empty input keeps the user on this screen with an error on the field.
				activity.searchEdit.setError(activity
						.getString(R.string.enter_search_content));
			}
			// Returning true consumes the search action; other actions return false so default
			// handling continues.
			return true;
		}
		return false;
	}

}
