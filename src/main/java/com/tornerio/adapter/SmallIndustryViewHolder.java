/*
 * Holds a row's label and background layout for reuse across recycled views.
 */
package com.tornerio.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SmallIndustryViewHolder {

	TextView label;

	LinearLayout layout;

	SmallIndustryViewHolder() {
	}

}
