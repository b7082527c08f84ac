/*
 * Applies the payment type picked in a list dialog: the entry at index which is shown in
 * paymentView and stored in the activity's params under "PaymentType", and then the dialog is
 * dismissed.
 */
package com.tornerio.ui;

import android.content.DialogInterface;

class PaymentTypeDialogListener implements DialogInterface.OnClickListener {

    final ElectronicsCaiGouOrGongHuoActivity activity;
    final String[] items;

    PaymentTypeDialogListener(ElectronicsCaiGouOrGongHuoActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.paymentView.setText(items[which]);
        activity.params.put("PaymentType", items[which]);
        dialog.dismiss();
    }
}
