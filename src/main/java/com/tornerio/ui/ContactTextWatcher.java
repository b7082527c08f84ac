/*
 * Mirrors the search box in SearchContactActivity after every edit. afterTextChanged derives one
 * visibility from the text length, applies it to the clear icon and to the bottom search row, and
 * copies the text into that row's label.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.ui.R;

/**
 * While the search box holds text, shows the clear icon and the bottom row that searches for that
 * text; an empty box hides both.
 */
class ContactTextWatcher implements TextWatcher {
    final SearchContactActivity activity;

    ContactTextWatcher(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length decides, so a box that holds only spaces counts as non-empty and shows
        // both views.
        int visibility = s.length() > 0 ? View.VISIBLE : View.GONE;
        activity.findViewById(R.id.search_account_clear_iv).setVisibility(visibility);
        activity.boomSearchLayout.setVisibility(visibility);
        // The label is updated even while hidden, so after clearing it holds "".
        activity.boomSearchText.setText(s.toString());
    }
}
