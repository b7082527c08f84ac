/*
 * Shows a block of text with a toggle label below it. Each layout request counts the content lines
 * once: three lines or fewer hides the toggle, more lines posts a CollapsibleTextViewToggle to run
 * after the pass. setContent and toggle clicks clear layoutChecked and request layout, so the next
 * pass checks again.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.R;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

	TextView contentTv;
	TextView toggleTv;

	int collapsedLines;

	private boolean layoutChecked = false;

	String shrinkText,spreadText;

	public CollapsibleTextView(Context context) {
		this(context, null);

	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		shrinkText=context.getString(R.string.desc_shrinkup);
		spreadText=context.getString(R.string.desc_spread);

		// With this as root, inflate returns this layout itself, so the padding and lookups below
		// act on it.
		View v = inflate(context, R.layout.fatie_neirong_shousuo_layout, this);
		v.setPadding(0,-1,0,0);
		contentTv = (TextView) v.findViewById(R.id.comment_fatie_neirong);
		toggleTv = (TextView) v.findViewById(R.id.desc_op_tv);
		toggleTv.setOnClickListener(this);
		return;

	}

	public final void setContent(CharSequence charsequence, TextView.BufferType buffertype) {
		contentTv.setText(charsequence, buffertype);
		// Reset to 2 for each new content; a short text sets it to 0 in onLayout.
		collapsedLines = 2;
		layoutChecked = false;
		requestLayout();
		return;
	}

	@Override
	public void onClick(View view) {
		layoutChecked = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean first, int left, int top, int right, int bottom) {
		super.onLayout(first, left, top, right, bottom);
		// Stops the check, and the posting of the toggle, from repeating on every later layout
		// until the flag is cleared.
		if (layoutChecked) {
			return;
		}
		layoutChecked = true;
		int lineCount = contentTv.getLineCount();

		// Up to three lines fit within the four-line cap, so no toggle is needed.
		if (3 >= lineCount) {
			// hide swich view

			collapsedLines = 0;
			toggleTv.setVisibility(View.GONE);
			contentTv.setMaxLines(4);
			return;
		}

		// apply the collapsed state after this layout pass
		post(new CollapsibleTextViewToggle(this));

	}
}
