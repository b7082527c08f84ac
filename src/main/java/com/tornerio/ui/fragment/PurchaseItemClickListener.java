/*
 * Opens the purchase details screen for a tapped row. It passes the row's customer, purchase and
 * quote ids as strings.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.ui.PurchaseDetailsActivity;

class PurchaseItemClickListener implements AdapterView.OnItemClickListener {
    final MyPurchaseListFragment fragment;

    PurchaseItemClickListener(MyPurchaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), PurchaseDetailsActivity.class);
        // The list has two rows before the data, so position 2 maps to purchaseList.get(0). Taps
        // must therefore come from positions of 2 or more. Each id is turned into a String by
        // concatenating it with "".
        intent.putExtra(PurchaseDetailsActivity.EXTRA_USER_CUSTOMER_ID, "" + fragment.purchaseList.get(position - 2).getUserCustomerId());
        intent.putExtra(PurchaseDetailsActivity.EXTRA_PURCHASE_ID, "" + fragment.purchaseList.get(position - 2).getWoYaoCaiGouID());
        intent.putExtra(PurchaseDetailsActivity.EXTRA_QUOTE_ID, "" + fragment.purchaseList.get(position - 2).getWoYaoBaoJiaID());
        fragment.startActivity(intent);
    }
}
