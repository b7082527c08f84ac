/*
 * Starts a contact search when the keyboard's search action fires in
 * SearchAllTypeContantsActivity. It hides the keyboard and, for a non-empty keyword, records it in
 * the contact search history and loads connections from the first page.
 */
package com.tornerio.ui;

import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.util.StringUtils;

class SearchContactEditorListener
  implements TextView.OnEditorActionListener
{

  final SearchAllTypeContantsActivity activity;

  SearchContactEditorListener(SearchAllTypeContantsActivity contactsActivity)
  {
    activity = contactsActivity;
  }

  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
      if (actionId == EditorInfo.IME_ACTION_SEARCH)
      {
              String keyword = activity.searchEdit.getText().toString();
              AppHelper.hideKeyboard(activity, activity.searchEdit);
              if (StringUtils.isNotEmpty(keyword))
              {
                      AppHelper.saveHistoryItem(keyword, "search_contact_search_history", PreferenceManager.getDefaultSharedPreferences(activity));
                      // pageIndex is reset so the new search starts from page 1.
                      activity.pageIndex = 1;
                      activity.loadConnections(keyword);
              }
              // The search action is consumed even for an empty keyword; other actions return
              // false for default handling.
              return true;
      }
      return false;
  }
}
