/*
 * Scrolls a BrandFilterPopup's list to the section of the tapped index letter, using only the
 * letter's first character.
 */
package com.tornerio.popup;

import com.tornerio.view.OnLetterChangedListener;

class IndexLetterListener implements OnLetterChangedListener {
    final BrandFilterPopup holder;

    IndexLetterListener(BrandFilterPopup popup) {
        this.holder = popup;
    }

    @Override
    public void onLetterSelected(String s) {
        int i = holder.adapter.findSectionPosition(s.charAt(0));
        // -1 means no section was found and the list stays put; otherwise it is placed one row
        // past the found position, e.g. 4 selects 5.
        if (i != -1) {
            holder.listView.setSelection(i + 1);
        }
    }

}
