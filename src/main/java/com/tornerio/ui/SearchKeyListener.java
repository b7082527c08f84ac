/*
 * Starts a fresh product search from the search box when Enter is released: it stores the keyword,
 * resets to page 1, hides the keyboard and reloads products.
 */
package com.tornerio.ui;

import android.view.KeyEvent;
import android.view.View;

import com.tornerio.utils.AppHelper;

/**
 * OnKeyListener for search edit text.
 */
class SearchKeyListener implements View.OnKeyListener {

    final HotProductActivity activity;

    SearchKeyListener(HotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.keyword = activity.searchEdit.getText().toString();
            activity.pageIndex = 1;
            AppHelper.hideKeyboard(activity, activity.searchEdit);
            activity.loadProducts();
        }
        // Returning false lets the key event go on to the view's other handling.
        return false;
    }
}
