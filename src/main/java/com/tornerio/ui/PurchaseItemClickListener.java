/*
 * Opens the purchase detail screen for a tapped row, passing the purchase's user customer id,
 * purchase id and quote id as string extras.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PurchaseItemClickListener implements AdapterView.OnItemClickListener {
    final MyPurchaseInfoActivity activity;

    PurchaseItemClickListener(MyPurchaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        Intent mIntent = new Intent(activity.context,
                PurchaseDetailsActivity.class);
        // Row positions are offset by two from purchaseList indexes, so position 2 reads entry 0;
        // the "" prefix turns each id into a string.
        mIntent.putExtra(PurchaseDetailsActivity.EXTRA_USER_CUSTOMER_ID, ""
                + activity.purchaseList.get(position - 2).getUserCustomerId());
        mIntent.putExtra(PurchaseDetailsActivity.EXTRA_PURCHASE_ID, ""
                + activity.purchaseList.get(position - 2).getWoYaoCaiGouID());
        mIntent.putExtra(PurchaseDetailsActivity.EXTRA_QUOTE_ID, ""
                + activity.purchaseList.get(position - 2).getWoYaoBaoJiaID());
        activity.startActivity(mIntent);
    }
}
