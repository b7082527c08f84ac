/*
 * Closes the given authorization activity by calling finish() on it whenever the view this
 * listener is attached to is clicked.
 */
package com.tornerio.ui.fragment;

import android.view.View;

class AuthorizationCloseListener implements View.OnClickListener {
    final WShopAuthorizationActivity activity;

    AuthorizationCloseListener(WShopAuthorizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
