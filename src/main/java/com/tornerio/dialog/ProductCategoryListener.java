/*
 * Callbacks from the product category dialog: a series choice and three taps.
 */
package com.tornerio.dialog;

public interface ProductCategoryListener {
	
	void onSeriesSelected(String value);
	
        void onRightClick();
    
        void onLeftClick();
    
        void onCreateClick();
}
