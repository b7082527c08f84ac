/*
 * Click listener that makes the fragment show its share dialog, with false, null and false as the
 * arguments.
 */
package com.tornerio.ui;

import android.view.View;

class EndingQueryClickListener implements View.OnClickListener {

    final EndingFragment fragment;

    EndingQueryClickListener(EndingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showShareDialog(false, null, false);
    }
}
