/*
 * Checks minPriceEdit whenever the watched text changes. 48 is the character code of '0', so a
 * trimmed value that starts with '0' is cleared and a toast is shown.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class PriceTextWatcher implements TextWatcher {
    final Bulk_SlEntrustCaigouActivity activity;
    PriceTextWatcher(Bulk_SlEntrustCaigouActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if (this.activity.minPriceEdit.getText().toString().trim().indexOf(48) == 0) {
            this.activity.minPriceEdit.setText("");
            Toast.makeText(this.activity, "最大价格不能为0", Toast.LENGTH_SHORT).show();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
