package com.tornerio.popup;

import android.view.View;

/**
 * Records the tapped company type and redraws so only that cell shows as selected; nothing is
 * applied until dismiss.
 */
class ContactTypeClickListener implements View.OnClickListener {
    final ContactTypeAdapter adapter;
    final String typeName;

    ContactTypeClickListener(ContactTypeAdapter paramContactTypeAdapter, String paramString) {
        this.adapter = paramContactTypeAdapter;
        this.typeName = paramString;
    }

    @Override
    public void onClick(View paramView) {
        this.adapter.popup.selectedCompany = this.typeName;
        this.adapter.notifyDataSetChanged();
    }
}
