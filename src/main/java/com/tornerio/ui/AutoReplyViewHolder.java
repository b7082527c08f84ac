/*
 * Holds a row's TextView so recycled rows skip findViewById.
 */
package com.tornerio.ui;

import android.widget.TextView;

class AutoReplyViewHolder {
    TextView textView;

    AutoReplyViewHolder() {
    }
}
