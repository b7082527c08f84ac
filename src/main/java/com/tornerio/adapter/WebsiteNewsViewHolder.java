/*
 * Caches one article row's title, image and layout views, plus the adapter that created it.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class WebsiteNewsViewHolder {
    TextView titleView;
    ImageView imageView;
    LinearLayout layout;
    final WebsiteNewsAdapter adapter;

    WebsiteNewsViewHolder(WebsiteNewsAdapter adapter) {
        this.adapter = adapter;
    }
}
