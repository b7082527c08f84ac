/*
 * Handles the two buttons of the shelf-change confirmation dialog: the left one closes the
 * adapter's current dialog, and the right one sends the product id from the tapped view's tag to
 * one of the adapter's fragments, chosen by shelfMode.
 */
package com.tornerio.adapter;

import android.view.View;

import com.tornerio.dialog.ButtonClickListener;
import com.example.ui.R;

/**
 * 商品下架点击监听器
 */
class UnderShelfClickListener implements ButtonClickListener {

    /**
     * Receives the status value computed in the adapter's onClick (-1, 0 or 1), not a row index.
     */
    final int position;
    final View view;
    final ProductManageAdapter adapter;

    UnderShelfClickListener(ProductManageAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onLeftClick() {
        adapter.shelfDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        // Unlike onLeftClick, this leaves the dialog open.
        if (adapter.shelfMode == -1) {
            //从搜索进页面的
            adapter.searchFragment.updateProductStatus(position, (String) view.getTag(R.id.product_id));
        } else {
            //从商品展示和商品管理进页面的
            adapter.sellingFragment.changeShelfStatus(adapter.shelfMode, (String) view.getTag(R.id.product_id));
        }
    }
}
