/*
 * Handles a month option tap for a MonthAdapter: it records the value and position on the popup,
 * redraws the list, passes the position to any callback, and then dismisses the popup.
 */
package com.tornerio.popup;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final MonthAdapter adapter;
    final String value;
    final int position;

    OptionClickListener(MonthAdapter adapter, String value, int position) {
        this.adapter = adapter;
        this.value = value;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Both selection fields are written before notifyDataSetChanged so that the redraw
        // reflects the new choice; the callback runs before dismiss.
        this.adapter.popup.selectedMonth = this.value;
        this.adapter.popup.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
        if (this.adapter.popup.callback != null) {
            this.adapter.popup.callback.onFilterSelected(this.position);
        }
        this.adapter.popup.dismiss();
    }
}
