/*
 * Makes the tapped company type the popup's selectedCompany and redraws the grid so the highlight
 * moves; the popup stays open and nothing is reported until dismiss.
 */
package com.tornerio.popup;

import android.view.View;

class ContactTypeClickListener implements View.OnClickListener {
    final ContactTypeAdapter adapter;
    final String typeName;

    ContactTypeClickListener(ContactTypeAdapter adapter, String typeName) {
        this.adapter = adapter;
        this.typeName = typeName;
    }

    @Override
    public void onClick(View v) {
        this.adapter.popup.selectedCompany = this.typeName;
        this.adapter.notifyDataSetChanged();
    }
}
