/*
 * Caches a label row's text and delete icon for row reuse in ProductLabelAdapter.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LabelViewHolder {
    TextView labelText;
    ImageView deleteIcon;
}
