package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Amount field: takes at most two decimal places and no value above maxValue.
 */
public class DecimalEditView extends EditText {

	Context context;
	String maxValue = "99999999";

	public DecimalEditView(Context context) {
		this(context, null);
	}

	public DecimalEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		addTextChangedListener(new DecimalTextWatcher(this));
	}
}
