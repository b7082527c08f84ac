/*
 * Handles a choice in a currency dialog by putting the chosen name into the activity's currency
 * label and request params, then closing the dialog.
 */
package com.tornerio.ui;

import android.content.DialogInterface;

class CurrencyPickListener
  implements DialogInterface.OnClickListener
{

  final ReleaseXunJiaActivity activity;
  final String[] currencies;

  CurrencyPickListener(ReleaseXunJiaActivity releaseActivity, String[] currencyNames)
  {
    activity = releaseActivity;
    currencies = currencyNames;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // which indexes currencies, so the array must follow the dialog's item order.
    activity.currencyText.setText(currencies[which]);
    activity.params.put("Cunrrency", currencies[which]);
    dialog.dismiss();
  }
}
