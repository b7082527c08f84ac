/*
 * Writes the string passed to onValueSelected into the activity's unitText view.
 */
package com.tornerio.ui;

import com.tornerio.callback.StringCallback;

class TextUpdateCallback implements StringCallback {
	
	final NewPurchaseTimelyActivity activity;
	
    TextUpdateCallback(NewPurchaseTimelyActivity activity){
    	this.activity = activity;
    }

	@Override
	public void onValueSelected(String position) {
		activity.unitText.setText(position);
	}
    
}
