/*
 * Strips punctuation from the keyword field of SearchByKeyWords as the user types.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tornerio.utils.AppHelper;

class SearchKeyWordTextWatcher
  implements TextWatcher
{

  final SearchByKeyWords activity;

  SearchKeyWordTextWatcher(SearchByKeyWords keyWordsActivity)
  {
    activity = keyWordsActivity;
  }

  public void afterTextChanged(Editable editable)
  {
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    String input = activity.keywordInput.getText().toString();
    String cleaned = AppHelper.removePunctuation(input);
    // setText fires this watcher again; the second pass finds nothing to remove, so the recursion
    // stops there.
    if (!input.equals(cleaned))
        activity.keywordInput.setText(cleaned);
    // The cursor is moved to the end after every change, since setText leaves it at the start.
    activity.keywordInput.setSelection(activity.keywordInput.length());
  }
}
