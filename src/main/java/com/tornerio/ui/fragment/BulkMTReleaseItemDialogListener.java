package com.tornerio.ui.fragment;

import android.content.DialogInterface;

/**
 * Shows the chosen payment type and puts its id as the "PayType" request parameter.
 */
class BulkMTReleaseItemDialogListener implements DialogInterface.OnClickListener {
    final BulkMTReleaseCaigouFragment fragment;
    final String[] items;

    BulkMTReleaseItemDialogListener(BulkMTReleaseCaigouFragment bulkMTReleaseCaigouFragment, String[] labels) {
        fragment = bulkMTReleaseCaigouFragment;
        items = labels;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The chosen index selects from the labels this listener was built with.
        fragment.payTypeView.setText(items[which]);
        fragment.requestParams.put("PayType", "" + fragment.payTypeList.get(which).getId());
        dialogInterface.dismiss();
    }
}
