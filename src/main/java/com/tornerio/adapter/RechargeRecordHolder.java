/*
 * Caches the icon, title, time and money views of one RechargeRecordAdapter row, stored as that
 * row's tag.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RechargeRecordHolder {

    ImageView icon;

    TextView title;

    TextView time;

    TextView money;

    final RechargeRecordAdapter adapter;

    RechargeRecordHolder(RechargeRecordAdapter adapter) {
        this.adapter = adapter;
    }

}
