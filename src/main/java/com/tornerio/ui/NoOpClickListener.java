/*
 * Click listener whose onClick does nothing; it only keeps the AboutmeItemShowHandler it was
 * given.
 */
package com.tornerio.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final  AboutmeItemShowHandler owner;

    NoOpClickListener(AboutmeItemShowHandler owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
    }
}
