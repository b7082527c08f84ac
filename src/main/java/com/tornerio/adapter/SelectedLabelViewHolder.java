/*
 * Holds a selected label row's text view and delete icon.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SelectedLabelViewHolder {
    TextView labelText;
    ImageView deleteIcon;
}
