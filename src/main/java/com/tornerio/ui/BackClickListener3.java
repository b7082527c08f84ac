/*
 * Click listener that closes its MoreIndrstryActivity by calling finish on it whenever the
 * attached view is clicked.
 */
package com.tornerio.ui;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final MoreIndrstryActivity activity;

    BackClickListener3(MoreIndrstryActivity moreindrstryactivity) {
        activity = moreindrstryactivity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
