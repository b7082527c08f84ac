/*
 * Click handler that closes the province filter popup, used on the layout's ll_parent view.
 */
package com.tornerio.popup;

import android.view.View;

class ProvinceDismissListener implements View.OnClickListener {
    final FilterPopupWindow popup;

    ProvinceDismissListener(FilterPopupWindow popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
