/*
 * Caches one drawer row's child views so a recycled row skips findViewById.
 */
package com.tornerio.ui.navigationDrawer;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
    ImageView icon;
    TextView titleLabel;
    TextView divideLine;
    TextView divideItem;
}
