/*
 * Adds nothing to NoScrollGridView; both constructors only forward, one for code and one for
 * layout inflation.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A NoScrollGridView for the hot brands.
 */
public class SoleGridView extends NoScrollGridView {

	public SoleGridView(Context context) {
		super(context);
	}

	public SoleGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
