/*
 * Callbacks from PurchaseListAdapter2 that report the grand total after quantity changes and hand
 * over footer total labels to fill.
 */
package com.tornerio.ui;

import android.widget.TextView;

import com.galvanix.ichat.bean.PurchaseUtil;

/**
 * 采购清单数量增减 变化时的工具类
 */
public interface OrderTotalListener {
    void onPurchaseTotal(float f, PurchaseUtil purchase, String number, TextView view);

    void onTotalTextReady(TextView view);
}
