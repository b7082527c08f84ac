/*
 * Keeps an EditText's text a plain decimal while it is typed. At most two digits may follow the
 * point, a lone point becomes "0.", and a leading zero may only be followed by a point. Each
 * correction rewrites the field and moves the cursor.
 */
package com.tornerio.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class DecimalInputWatcher implements TextWatcher {
    final EditText editText;

    DecimalInputWatcher(EditText editText){
        this.editText = editText;
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts the digits after the first point: "1.234" gives 5-1-1=3, so it is cut to
            // "1.23". The checks below see the cut text.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString()
                        .subSequence(0,
                                s.toString().indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(editText.getText().length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // "05" becomes "0" with the cursor after it, while "0.5" passes because its second
            // character is the point.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }

    }
}
