/*
 * Drives company search from typed text. Every change empties the suggestion list, and non-empty
 * text starts a search unless itemSelected is set.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AutoMatchCompanyTextWatcher implements TextWatcher {
    final AutoMatchCompanyActivity activity;

    AutoMatchCompanyTextWatcher(AutoMatchCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.companyNames.clear();
        this.activity.adapter.notifyDataSetChanged();
        // A set itemSelected is consumed by a single change: that change resets the flag and
        // starts no search.
        if (this.activity.itemSelected) {
            this.activity.itemSelected = false;
        } else if (!TextUtils.isEmpty(s)) {
            this.activity.searchCompany(s.toString());
        }
    }
}
