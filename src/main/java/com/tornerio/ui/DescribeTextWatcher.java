package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the product description against its limit of 100 characters, which the publish checks
 * enforce.
 */
class DescribeTextWatcher implements TextWatcher {
    /**
     * Updates the description counter in Public_Activity after every edit.
     */
    final Public_Activity activity;

    DescribeTextWatcher(Public_Activity activity) {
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
        // The 100 is only label text; this watcher does not cut the input, so 120 characters show
        // "120/100".
        activity.desNumberTv.setText(s.length() + "/100");
    }
}
