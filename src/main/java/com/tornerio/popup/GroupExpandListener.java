/*
 * Reacts to a group expanding in the category popup. It highlights that group and collapses all
 * others. For a series with no small series, it sends the series straight to the handler and
 * closes the popup.
 */
package com.tornerio.popup;

import android.os.Message;
import android.widget.ExpandableListView;

import com.tornerio.bean.response.ProductCategoryResponse;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CompanyProductCategoryPopup popup;

    GroupExpandListener(CompanyProductCategoryPopup popup) {
        this.popup = popup;
    }
    @Override public void onGroupExpand(int groupPosition) {
        popup.adapter.setSelectedGroup(groupPosition);
        popup.adapter.notifyDataSetChanged();
        // Collapses every position in the list's row count except the one just expanded, so at
        // most one group stays open.
        for (int i = 0; i < popup.listView.getAdapter().getCount(); i++) {
            if (groupPosition != i) {
                popup.listView.collapseGroup(i);
            }
            // A null or empty small-series list means there is nothing to pick inside, so the
            // series itself is sent as what 5, arg1 2.
            if (groupPosition == i
                    && popup.categories != null
                    && popup.groups != null
                    && (popup.categories.get(groupPosition).getProductSmallSeriesList() == null || popup.categories.get(
                    groupPosition).getProductSmallSeriesList().size() == 0)) {
                Message message = popup.handler.obtainMessage(5);
                message.obj = popup.groups.get(groupPosition);
                message.arg1 = 2;
                message.sendToTarget();
                popup.dismiss();
            }
        }
    }
}
