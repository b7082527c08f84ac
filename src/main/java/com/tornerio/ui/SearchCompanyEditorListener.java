package com.tornerio.ui;

import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.util.StringUtils;

/**
 * Runs a company search when the keyboard search key is pressed.
 */
class SearchCompanyEditorListener
  implements TextView.OnEditorActionListener
{

  final SearchAllTypeCompanyActivity activity;

  SearchCompanyEditorListener(SearchAllTypeCompanyActivity companyActivity)
  {
    activity = companyActivity;
  }

  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
            String keyword = activity.searchInput.getText().toString();
            // The keyboard is hidden even for empty input.
            AppHelper.hideKeyboard(activity, activity.searchInput);
            // Empty text neither saves history nor searches, but the action is still consumed.
            if (StringUtils.isNotEmpty(keyword))
            {
                    AppHelper.saveHistoryItem(keyword, "search_company_search_history", PreferenceManager.getDefaultSharedPreferences(activity));
                    // The empty second and third arguments mean no extra filter.
                    activity.companyFragment.onSearchSubmit(keyword, "", "");
            }
            return true;
    }
    return false;
  }
}
