/*
 * Relays a list-dialog tap to the owning fragment, using the tapped index for both the shown label
 * and the stored pay type id.
 */
package com.tornerio.ui.fragment;

import android.content.DialogInterface;

//BulkZGReleaseCaigouFragment 选择对话框的点击事件，把选中项显示到payView，并把它的id放入PayType参数
class ItemTextClickListener implements DialogInterface.OnClickListener {
    final BulkZGReleaseCaigouFragment fragment;
    final String[] items;

    ItemTextClickListener(BulkZGReleaseCaigouFragment fragment, String[] cachedStringItems) {
        this.fragment = fragment;
        this.items = cachedStringItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.payView.setText(items[which]);
        // Indexes payTypes with the same which as items, so both must share order; the id is
        // stored as text, e.g. 3 becomes "3".
        fragment.params.put("PayType", "" + fragment.payTypes.get(which).getId());
        dialog.dismiss();
    }
}
