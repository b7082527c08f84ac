/*
 * Starts a search with the text of a hot keyword. The search code passed depends on the fragment's
 * fromType, and fromType values other than 0 or searchMode do nothing.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.TextView;

class KeywordClickListener implements View.OnClickListener {

    final SearchByKeyFirstFragment owner;

    final TextView view;

    KeywordClickListener(final SearchByKeyFirstFragment owner, final TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(final View view) {
        // The text comes from the stored TextView, not from the clicked view passed in.
        String keyword = this.view.getText().toString();
        if (owner.fromType == 0) {
            owner.openSearch(keyword, "0");
        } else if (owner.fromType == owner.searchMode) {
            owner.openSearch(keyword, "100");
        }
    }
}
