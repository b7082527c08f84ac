/*
 * Starts a fresh product search from the keyboard's editor action. It hides the soft keyboard,
 * drops all filter parameters and reloads from page 1.
 */
package com.tornerio.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.HashMap;

class DianziProductSearchListener implements TextView.OnEditorActionListener {
    final DianziProductActivity activity;
    DianziProductSearchListener(DianziProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.i("hx", "search");
        InputMethodManager imeManager=(InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        imeManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // A new empty map discards the brand and category IDs that the select listeners stored, so
        // the search runs without those filters.
        activity.requestParams = new HashMap<>();
        activity.pageIndex = 1;
        activity.loadProducts();
        // Returning false leaves the action unconsumed, so the default handling also runs.
        return false;
    }
}
