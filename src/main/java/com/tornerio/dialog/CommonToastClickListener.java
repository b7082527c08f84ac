/*
 * Click listener that closes the CommonToastDialog it was built with; CommonToastDialog attaches
 * it to its right-hand button.
 */
package com.tornerio.dialog;

import android.view.View;

class CommonToastClickListener implements View.OnClickListener {
    final CommonToastDialog dialog;

    CommonToastClickListener(CommonToastDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
