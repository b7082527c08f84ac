/*
 * Runs the keyword search from the keyboard's search key. A non-empty trimmed keyword is recorded
 * in the history fragment, then the company, product or contacts result screen is opened for
 * searchType 1, 2 or 3, and this screen finishes; an empty keyword puts an error on the input
 * instead.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class KeywordEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchByKeywordResultActivity activity;

    KeywordEditorActionListener(SearchByKeywordResultActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = activity.searchInput.getText().toString().trim();
            Intent intent = new Intent();
            if (StringUtils.isNotEmpty(key)) {
                // The keyword is recorded before the searchType check, so it is saved even when
                // searchType matches none of the three branches.
                activity.historyFragment.onSearchSubmit(key, "", "");

                if (activity.searchType == 1) {
                    intent.setClass(activity, SearchAllTypeCompanyActivity.class);
                    intent.putExtra("keywords", key);
                    activity.startActivity(intent);
                } else if (activity.searchType == 2) {
                    intent.setClass(activity, SoleProductListActivity.class);
                    intent.putExtra("keywords", key);
                    // The product list screen gets mID 0 and flag 2 alongside the keywords.
                    intent.putExtra("mID", 0);
                    intent.putExtra("flag", 2);
                    activity.startActivity(intent);
                }else if(activity.searchType == 3){
                    intent.setClass(activity, SearchAllTypeContantsActivity.class);
                    intent.putExtra("keywords", key);
                    activity.startActivity(intent);
                };
                activity.finish();
            } else {
                activity.searchInput.setError(activity.getString(R.string.enter_search_content));
            }
            // Returning true consumes the search action so the TextView does no further handling;
            // any other action returns false.
            return true;
        }
        return false;
    }
}
