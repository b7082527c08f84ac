/*
 * Forwards every edit in the search box to City_ListView_Activity.filterAreas, so the area list is
 * filtered again on each keystroke.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the area list by the search box's text as it is typed.
 */
class CitySearchTextWatcher implements TextWatcher {
    final City_ListView_Activity activity;

    CitySearchTextWatcher(City_ListView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged fires after the change, so s holds the whole new text and not just the
        // changed span; clearing the box passes "".
        activity.filterAreas(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
