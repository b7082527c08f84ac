/*
 * Click handler that closes the category popup; the popup attaches it to the popuwindowTouch view
 * of its layout.
 */
package com.tornerio.popup;

import android.view.View;

class CategoryDismissListener implements View.OnClickListener {
    final CompanyProductCategoryPopup popup;

    CategoryDismissListener(CompanyProductCategoryPopup popup) {
        this.popup = popup;
    }
    @Override public void onClick(View v) {
        popup.dismiss();
    }
}
