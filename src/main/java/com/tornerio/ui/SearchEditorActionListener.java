/*
 * Runs a product search when the keyboard's search action fires in SoleProductListActivity. It
 * always hides the keyboard. Only for a non-empty keyword that differs from the last one does it
 * store the keyword, record it in the search history kept in the default preferences, set flag to
 * 2 and ask the fragment on the current pager page to load products for it.
 */
package com.tornerio.ui;

import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SoleProductListActivity activity;

    SearchEditorActionListener(SoleProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = activity.searchEdit.getText().toString();
            AppHelper.hideKeyboard(activity, activity.searchEdit);

            if (StringUtils.isNotEmpty(key) && !key.equals(activity.keywords)) {
                activity.keywords = key;
                AppHelper.saveHistoryItem(key, "search_product_search_history",
                        PreferenceManager.getDefaultSharedPreferences(activity));


                try {
                    activity.flag = 2;
                    activity.fragments.get(activity.viewPager.getCurrentItem())
                            .loadProducts(key, 0, 0, 2, true);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
            // The search action is reported as handled even when the keyword is skipped; other
            // actions return false so that default handling runs.
            return true;
        }
        return false;
    }
}
