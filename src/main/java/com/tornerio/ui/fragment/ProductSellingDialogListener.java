/*
 * Wires the fragment's confirm dialog: the left button only closes it, and the right button
 * applies the shelf change for the row position and keyword captured when this listener was built.
 */
package com.tornerio.ui.fragment;

import com.tornerio.dialog.ButtonClickListener;

class ProductSellingDialogListener implements ButtonClickListener {

    final ProductSellingFragment owner;

    final int position;

    final String keyword;

    ProductSellingDialogListener(final ProductSellingFragment owner, final int position, final String keyword) {
        this.owner = owner;
        this.position = position;
        this.keyword = keyword;
    }

    @Override
    public void onLeftClick() {
        owner.confirmDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        owner.changeShelfStatus(position, keyword);
    }
}
