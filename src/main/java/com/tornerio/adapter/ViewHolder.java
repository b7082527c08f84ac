/*
 * Caches four text views of a list row together with the CompanyInfoAdapter that owns it.
 */
package com.tornerio.adapter;

import android.widget.TextView;

class ViewHolder { 
     TextView countView; 
   TextView priceView;
	 TextView timeView; 
     TextView  titleView;
     ViewHolder (CompanyInfoAdapter owner) {
		this.owner = owner;
	}
	final CompanyInfoAdapter owner;
   }
