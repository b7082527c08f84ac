/*
 * On the keyboard's search key, hides the keyboard and searches points of interest near the
 * activity's location for the trimmed keyword, or sets an error on the input when it is empty.
 */
package com.tornerio.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class MapKeywordEditorActionListener implements TextView.OnEditorActionListener{
    private final SearchByMapKeywordResultActivity activity;

    MapKeywordEditorActionListener(SearchByMapKeywordResultActivity Activity) {
        this.activity = Activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppHelper.hideKeyboard(activity, activity.searchText);
            String key = activity.searchText.getText().toString().trim();
            if (StringUtils.isNotEmpty(key)) {
                activity.searchPois(key, "", activity.location);
            } else {
                activity.searchText.setError(activity.getString(R.string.enter_search_content));
            }
            // The search action is consumed whether or not a search ran; any other action is
            // passed on by returning false.
            return true;
        }
        return false;
    }
}
