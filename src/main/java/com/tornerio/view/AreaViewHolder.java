/*
 * Caches one row's header and title views, kept in the row's tag.
 */
package com.tornerio.view;

import android.widget.TextView;

final class AreaViewHolder {
	TextView catalogView;
	TextView titleView;
}
