/*
 * Scrolls the contact list to the first row of the chosen letter's section, using only the
 * letter's first character. A section position of -1 leaves the list as it is.
 */
package com.tornerio.ui;

import com.tornerio.view.OnLetterChangedListener;

class LetterSelectListener implements OnLetterChangedListener {
    final BusinessFragment fragment;

    LetterSelectListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterSelected(String s) {
        int position = this.fragment.contactsAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            // One is added because list positions run one ahead of the adapter's indices, as in
            // the long-press handler.
            this.fragment.contactsListView.setSelection(position + 1);
        }
    }
}
