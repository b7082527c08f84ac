/*
 * Holds a logistics row's TextView so getView skips findViewById on reuse.
 */
package com.tornerio.adapter;

import android.widget.TextView;

 class LogisticsViewHolder {

	TextView textView;
	
	LogisticsViewHolder() {}

}
