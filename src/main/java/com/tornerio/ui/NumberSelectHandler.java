/*
 * Applies the number chosen in the quantity dialog to the row held by an OrderItemClickListener3,
 * refreshing that row's totals and notifying the adapter's priceListener.
 */
package com.tornerio.ui;

import com.tornerio.dialog.OnNumberChangedListener;

/**
 * 采购清单 数量选择器 变化时的工具类
 */
class NumberSelectHandler implements OnNumberChangedListener {
    final OrderItemClickListener3 listener;

    NumberSelectHandler(OrderItemClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void onNumberChanged(int number) {
        // The number is stored first because refreshItemTotals and the label update below both
        // read purchase.number.
        listener.purchase.number = number + "";
        listener.adapter.refreshItemTotals(listener.purchase, listener.holder);
        if (listener.adapter.priceListener != null) {
            listener.adapter.priceListener.onPurchaseTotal(listener.adapter.getTotalMoney(), listener.purchase, listener.purchase.number, null);
        }
        listener.holder.numberTopText.setText(listener.purchase.number);
    }
}
