/*
 * Handles the search action key on the city search box by hiding the soft keyboard; other editor
 * actions are left unhandled.
 */
package com.tornerio.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tornerio.utils.AppHelper;

class CitySearchEditorListener implements TextView.OnEditorActionListener {
    final City_ListView_Activity activity;

    CitySearchEditorListener(City_ListView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppHelper.hideKeyboard(activity, activity.searchEdit);
            handled = true;
        }
        // Returning false for any action other than search lets the editor's default behaviour run
        // as usual.
        return handled;
    }
}
