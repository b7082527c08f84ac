/*
 * Caches a child row's title and checkbox so IndustryChildAdapter can recycle rows.
 */
package com.tornerio.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class RightViewHolder {

    TextView titleView;

    CheckBox checkBox;

}
