/*
 * Closes the detail screen by finishing the owning activity when the attached view is clicked.
 */
package com.tornerio.ui;

import android.view.View;

class DishonestDetailCloseListener implements View.OnClickListener {
    final DishonestDetailActivity activity;
    DishonestDetailCloseListener(DishonestDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
