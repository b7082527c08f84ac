/*
 * Closes the ProductBeltPopup it holds; ProductBeltPopup attaches it to its root layout.
 */
package com.tornerio.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ProductBeltPopup popup;

    DismissClickListener(ProductBeltPopup productBeltPopup) {
        popup = productBeltPopup;

    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
