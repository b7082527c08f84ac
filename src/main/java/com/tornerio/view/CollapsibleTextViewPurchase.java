/*
 * Collapsible text block for a purchase layout: onLayout checks the content's line count once per
 * layout request and either hides the toggle label or posts a CollapsibleTextViewPurchaseToggle to
 * run after the pass, while clicking the toggle clears the check flag and asks for layout again.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.R;

public class CollapsibleTextViewPurchase extends LinearLayout implements View.OnClickListener {

	TextView contentTv;
	TextView toggleTv;

	int collapsedLines;

	private boolean layoutChecked = false;

	String shrinkText,spreadText;

	public CollapsibleTextViewPurchase(Context context) {
		this(context, null);

	}

	public CollapsibleTextViewPurchase(Context context, AttributeSet attrs) {
		super(context, attrs);

		shrinkText=context.getString(R.string.desc_shrinkup);
		spreadText=context.getString(R.string.desc_spread);

		// With this as root, v is this layout itself, so the padding applies to it.
		View v = inflate(context, R.layout.purchase_neirong_shousuo_layout, this);
		v.setPadding(0,-1,0,0);
		contentTv = (TextView) v.findViewById(R.id.comment_fatie_neirong);
		toggleTv = (TextView) v.findViewById(R.id.desc_op_tv);
		toggleTv.setOnClickListener(this);
		return;

	}


	@Override
	public void onClick(View view) {
		// Clearing the flag lets the next onLayout count the lines again and post the toggle
		// again.
		layoutChecked = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean first, int left, int top, int right, int bottom) {
		super.onLayout(first, left, top, right, bottom);
		if (layoutChecked) {
			return;
		}
		layoutChecked = true;
		int lineCount = contentTv.getLineCount();
		// One line is capped at one line, and two or three lines at four; in both cases the toggle
		// is hidden and collapsedLines is 0.
		if (1 == lineCount) {
			// hide swich view
			collapsedLines = 0;
			toggleTv.setVisibility(GONE);
			contentTv.setMaxLines(1);
		}else if (3 >= lineCount) {
			// hide swich view
			collapsedLines = 0;
			toggleTv.setVisibility(GONE);
			contentTv.setMaxLines(4);
			return;
		}else {
			// apply the collapsed state after this layout pass
			post(new CollapsibleTextViewPurchaseToggle(this));
		}

	}
}
