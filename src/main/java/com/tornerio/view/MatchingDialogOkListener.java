/*
 * Click handler for the matching dialog's OK button. It calls the confirm callback if one is set,
 * then always dismisses the dialog.
 */
package com.tornerio.view;

import android.view.View;

class MatchingDialogOkListener implements View.OnClickListener {
     final MatchingDialog dialog;

    MatchingDialogOkListener(MatchingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
        dialog.dismissDialog();
    }
}
