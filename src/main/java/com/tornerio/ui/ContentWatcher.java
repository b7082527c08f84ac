/*
 * Serves two screens with one watcher. Whichever constructor ran sets its activity field and
 * leaves the other null, and afterTextChanged picks the label to update by which field is set.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters have been typed: "n/max" on the edit-info screen, n on the group
 * dynamic publishing screen.
 */
class ContentWatcher implements TextWatcher {
    private ChangeInfoActivity infoActivity;
    private Dynamic_Publishing_Group publishActivity;

    ContentWatcher(ChangeInfoActivity activity) {
        this.infoActivity = activity;
    }

    ContentWatcher(Dynamic_Publishing_Group activity) {
        this.publishActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (infoActivity != null) {
            // With a maxCount of 200 and 12 characters typed, the label reads "12/200"; length
            // counts UTF-16 units, so an emoji counts as two.
            infoActivity.lengthText.setText(s.length() + "/" + infoActivity.maxCount);
        } else {
            // Reached only when the Dynamic_Publishing_Group constructor was used, so
            // publishActivity is set here.
            publishActivity.inputCountText.setText(String.valueOf(s.length()));
        }
    }
}
