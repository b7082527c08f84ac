package com.tornerio.ui.fragment;

import android.content.DialogInterface;

/**
 * Shows the chosen payment type. It sets no request parameter.
 */
class BulkMTReleaseItemDialogListener implements DialogInterface.OnClickListener {
    final BulkMTReleaseCaigouFragment fragment;
    final String[] items;

    BulkMTReleaseItemDialogListener(BulkMTReleaseCaigouFragment bulkMTReleaseCaigouFragment, String[] astring) {
        fragment = bulkMTReleaseCaigouFragment;
        items = astring;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index i selects from the labels this listener was built with.
        fragment.payTypeView.setText(items[i]);
        dialogInterface.dismiss();
    }
}
