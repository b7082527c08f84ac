/*
 * Drives live company suggestions while typing, only when searchType is 1: each non-empty change
 * is sent to the company fragment, and the fragment container is shown while the box has text and
 * hidden once it is cleared.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

class SearchKeywordTextWatcher implements TextWatcher {
    private final SearchByKeywordResultActivity activity;

    SearchKeywordTextWatcher(SearchByKeywordResultActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.searchType == 1) {
            // Clearing the text sends nothing; afterTextChanged hides the container instead.
            if (StringUtils.isNotEmpty(s)) {
                activity.companyFragment.onSearchSubmit(s.toString(), "", "");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.searchType == 1) {
            if (StringUtils.isNotEmpty(s.toString())) {
                activity.fragmentContainer.setVisibility(View.VISIBLE);
            } else {
                activity.fragmentContainer.setVisibility(View.GONE);
            }
        }

    }
}
