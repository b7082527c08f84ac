/*
 * Copies an edit field's text into the adapter's desc after every change. The before-change and
 * on-change callbacks do nothing, so desc always holds the whole current text.
 */
package com.tornerio.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the introduction being typed in the adapter, so the row shows it again when it is bound
 * anew.
 */
class GroupEditTextWatcher implements TextWatcher {
		final GroupInfoAdapter adapter;

	    GroupEditTextWatcher(GroupInfoAdapter adapter) {
	        this.adapter = adapter;
	    }

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			adapter.desc = s.toString();
		}
	}
