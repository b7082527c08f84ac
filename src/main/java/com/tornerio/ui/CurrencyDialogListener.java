/*
 * Applies the currency picked in a list dialog: the entry at index which is shown in currencyView
 * and stored in the activity's params under the key "Cunrrency", and then the dialog is dismissed.
 */
package com.tornerio.ui;

import android.content.DialogInterface;

class CurrencyDialogListener implements DialogInterface.OnClickListener {

    final ElectronicsCaiGouOrGongHuoActivity activity;
    final String[] currencies;

    CurrencyDialogListener(ElectronicsCaiGouOrGongHuoActivity activity, String[] currencies) {
        this.activity = activity;
        this.currencies = currencies;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.currencyView.setText(currencies[which]);
        activity.params.put("Cunrrency", currencies[which]);
        dialog.dismiss();
    }
}
