/*
 * Scrolls the brand list to the section for the letter picked on the index bar, looked up by the
 * letter's first character; when no section matches (-1), the list is not moved.
 */
package com.tornerio.ui.fragment;

import com.tornerio.view.OnLetterChangedListener;

class BrandLetterSelectListener implements OnLetterChangedListener {

    final BrandLetterFragment owner;

    BrandLetterSelectListener(final BrandLetterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLetterSelected(final String letter) {
        final int position = owner.brandAdapter.findSectionPosition(letter.charAt(0));
        if (position != -1) {
            owner.brandListView.setSelection(position + 1);
        }
    }
}
