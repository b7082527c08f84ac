/*
 * Tapping a selected industry opens a delete dialog that gets the activity's handler and the row
 * position. The dialog is stored in industryDialog, so case 3002 of the handler can close it.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;

class SelectedDeleteItemListener implements AdapterView.OnItemClickListener {
    final ExpandableListViewActivity activity;

    SelectedDeleteItemListener(ExpandableListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
        activity.industryDialog = new DelMsgSelectDialog2(activity, "删除已选", activity.handler,
                position);
        activity.industryDialog.show();

	}
}
