/*
 * Expanding a group collapses every other group of the industry tree, using the group count
 * reported by the adapter.
 */
package com.tornerio.ui;

import android.widget.ExpandableListView;

class ExpandableGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ExpandableListViewActivity activity;

    ExpandableGroupExpandListener(ExpandableListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < activity.groupAdapter.getGroupCount(); i++) {
			if (groupPosition != i) {
                activity.expandableListView.collapseGroup(i);
			}
		}

	}
}
