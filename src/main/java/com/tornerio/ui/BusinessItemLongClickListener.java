/*
 * Handles a long press on a contact row in BusinessFragment. It stores the row's index, user id
 * and name on the fragment, then shows a DelMsgSelectDialog2 that is wired to the fragment's
 * handler.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;

class BusinessItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BusinessFragment fragment;
    BusinessItemLongClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Minus one accounts for the header row at position 0; a long press on the header is ignored.
        if (position < 1) {
            return false;
        }
        // For example, position 3 gives index 2, and sortedContacts entry 2 supplies the id and
        // name below.
        fragment.index = position - 1;
        this.fragment.targetUserId = this.fragment.sortedContacts.get(this.fragment.index).getUserCustomerId();
        this.fragment.filterText = this.fragment.sortedContacts.get(this.fragment.index).getUserCustomerName();
        this.fragment.progressDialog = new DelMsgSelectDialog2(fragment.activity, "删除好友？", fragment.handler);
        this.fragment.progressDialog.show();
        // Returning true marks the press as handled, while position 0 returns false so the list
        // treats that press as unhandled.
        return true;
    }
}
