/*
 * Strips punctuation from a keyword box on every change, for two search screens. Each constructor
 * takes that screen's input field, and from then on the watcher works only on that EditText.
 * onTextChanged reads the field, cleans the text with AppHelper.removePunctuation, writes it back
 * only when something changed, and moves the cursor to the end.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tornerio.utils.AppHelper;

/**
 * Keeps punctuation out of a search keyword as it is typed, with the cursor at the end, as
 * SearchKeyWordTextWatcher does for the keyword search screen.
 */
class KeywordTextWatcher implements TextWatcher {
    private final EditText keywordInput;

    KeywordTextWatcher(SearchAllTypeCompanyActivity activity) {
        this.keywordInput = activity.searchInput;
    }

    KeywordTextWatcher(SearchByMapKeywordResultActivity activity) {
        this.keywordInput = activity.searchText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = keywordInput.getText().toString();
        String cleaned = AppHelper.removePunctuation(input);
        // setText runs only when something was removed, so the watcher does not re-trigger
        // itself endlessly.
        if (!input.equals(cleaned)) {
            keywordInput.setText(cleaned);
        }
        // This runs on every change, including the nested call that setText causes. setText would
        // leave the cursor at the start, and an edit made mid-text still ends with the cursor at
        // the end.
        keywordInput.setSelection(keywordInput.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
