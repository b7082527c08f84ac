/*
 * A long press shows the options dialog with the copy entry and sets defaultType to "12".
 * Returning true consumes the press, so no ordinary click follows it.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

class CopyLongClickListener implements View.OnLongClickListener {
    final ZhaopianqiangMainActivity activity;

    CopyLongClickListener(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.optionsDialog.show(R.id.copy);
        activity.optionsDialog.show();
        activity.defaultType = "12";

        return true;
    }
}
