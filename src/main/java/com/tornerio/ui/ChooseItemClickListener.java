/*
 * Reports the tapped row back to whoever opened ChooseListActivity. onItemClick puts the position
 * in a new result Intent under EXTRA_DATA, sets RESULT_OK and finishes the list, so the opener
 * gets the index in its onActivityResult.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped row's index back to the screen that opened the list, as the int extra "data",
 * and closes the list.
 */
class ChooseItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseListActivity activity;

    ChooseItemClickListener(ChooseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The position is the raw AdapterView position, so in a list without header rows the first
        // row sends 0.
        data.putExtra(ChooseListActivity.EXTRA_DATA, position);
        activity.setResult(ChooseListActivity.RESULT_OK, data);
        activity.finish();
    }
}
