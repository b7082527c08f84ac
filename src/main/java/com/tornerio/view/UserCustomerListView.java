/*
 * Adds nothing to NoScrollListView; both constructors forward unchanged, one for code and one for
 * layout inflation.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A NoScrollListView for the category rows of the category popup.
 */
public class UserCustomerListView extends NoScrollListView {

	public UserCustomerListView(Context context) {
		super(context);
	}

	public UserCustomerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
