/*
 * Caches the label TextView of one ChatMenuAdapter row, kept as the row's tag.
 */
package com.tornerio.popup;

import android.widget.TextView;

final class MenuItemHolder {
    MenuItemHolder(ChatMenuPopup chatMenuPopup) {
        popup = chatMenuPopup;
    }

    TextView label;
    final ChatMenuPopup popup;
}
