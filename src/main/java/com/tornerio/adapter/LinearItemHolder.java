package com.tornerio.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plain holder for a two-line row inside a LinearLayout.
 */
final class LinearItemHolder {

    LinearLayout container;
    TextView titleView;
    TextView subtitleView;

}
