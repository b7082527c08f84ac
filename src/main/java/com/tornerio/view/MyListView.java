package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A NoScrollListView for the friend groups of the share screen.
 */
public class MyListView extends NoScrollListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
