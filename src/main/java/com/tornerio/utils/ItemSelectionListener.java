/*
 * Selection listener for an adapter view. A selection converts the chosen item to text, and
 * clearing the selection does nothing.
 */
package com.tornerio.utils;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
