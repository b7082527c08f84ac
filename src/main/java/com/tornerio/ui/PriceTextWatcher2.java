/*
 * Keeps the price field of ElectronicsCaiGouOrGongHuoActivity in a money form while the user
 * types, rewriting priceEdit in onTextChanged and moving the cursor to match. Each rewrite calls
 * setText, which runs this watcher again on the new text.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher2 implements TextWatcher {

    final ElectronicsCaiGouOrGongHuoActivity activity;

    PriceTextWatcher2(ElectronicsCaiGouOrGongHuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Allow at most two decimal places
        if (s.toString().contains(".")) {
            // Example: "12.345" has length 6 with the dot at index 2, so 6-1-2 = 3 digits follow
            // it. The text is cut at index 5, which gives "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.priceEdit.setText(s);
                activity.priceEdit.setSelection(activity.priceEdit.getText().length());
            }
        }
        // A leading "." becomes "0."
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.priceEdit.setText(s);
            activity.priceEdit.setSelection(2);
        }

        // A leading zero may only be followed by "."
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // Example: "05" is cut back to "0", while "0.5" is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.priceEdit.setText(s.subSequence(0, 1));
                activity.priceEdit.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
