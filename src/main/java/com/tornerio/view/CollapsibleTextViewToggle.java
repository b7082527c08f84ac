/*
 * Flips a CollapsibleTextView between three content lines with spreadText on the toggle and all
 * lines with shrinkText, storing the next step in collapsedLines.
 */
package com.tornerio.view;

import android.view.View;

class CollapsibleTextViewToggle implements Runnable{ 

	final CollapsibleTextView textView;
	CollapsibleTextViewToggle(CollapsibleTextView textView){
		this.textView = textView;
	}
	@Override
	public void run() { 
		// Values other than 1 or 2 do nothing.
		if(textView.collapsedLines == 2){
			textView.contentTv.setMaxLines(3);
			textView.toggleTv.setVisibility(View.VISIBLE);
			textView.toggleTv.setText(textView.spreadText);
			textView.collapsedLines = 1;
		} else if(textView.collapsedLines == 1){
			textView.contentTv.setMaxLines(Integer.MAX_VALUE);
			textView.toggleTv.setVisibility(View.VISIBLE);
			textView.toggleTv.setText(textView.shrinkText);
			textView.collapsedLines = 2;
		}
	}

}
