/*
 * Click handler that closes the owning OfflineCompanyProductListActivity by calling finish on it,
 * so the view it is attached to acts as a back button.
 */
package com.tornerio.ui;

import android.view.View;

class BackClickListener4 implements android.view.View.OnClickListener {

    final OfflineCompanyProductListActivity activity;


    BackClickListener4(OfflineCompanyProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
