/*
 * Holds one TextView and a reference to its owning CompanyInfoAdapter.
 */
package com.tornerio.adapter;

import android.widget.TextView;

class OneTextHolder {
	final CompanyInfoAdapter	adapter;
	TextView					text;

	OneTextHolder(CompanyInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
