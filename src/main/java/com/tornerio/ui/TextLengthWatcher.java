/*
 * Writes the text's current length into ArticlePublishActivity's textLength view after every edit.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters of the article have been typed; the publish check refuses more than
 * 3000.
 */
class TextLengthWatcher implements TextWatcher {
    final ArticlePublishActivity activity;

    TextLengthWatcher(ArticlePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // length() counts UTF-16 units, so an emoji outside the basic plane counts as two. Nothing
        // here limits the length.
        activity.textLength.setText(String.valueOf(s.length()));
    }
}
