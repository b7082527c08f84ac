/*
 * Handles a click on one tab of a CategoryTabStripTwo by switching the pager to that tab's page.
 * It then recolours every tab label, highlighting the one bound to this listener and resetting the
 * rest.
 */
package com.tornerio.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ui.R;

class CategoryTabStripTwoClickListener implements View.OnClickListener {
	
	final CategoryTabStripTwo tabTwo;
	final int position;
	final TextView textView;
	CategoryTabStripTwoClickListener(CategoryTabStripTwo tabTwo,int position,TextView textView ) {
		this.tabTwo = tabTwo;
		this.position = position;
		this.textView = textView;
	}
	
	@Override
	public void onClick(View v) {
		tabTwo.pager.setCurrentItem(position);
		int count = tabTwo.tabContainer.getChildCount();
		for (int j = 0; j < count; j++) {
			ViewGroup view = (ViewGroup) tabTwo.tabContainer.getChildAt(j);
			TextView txt = (TextView) view.findViewById(R.id.category_text);
			// Labels are matched by reference, so only the TextView passed at construction gets
			// the highlight colour.
			if(txt == textView){
				txt.setTextColor(tabTwo.getResources().getColor(R.color.bule));
			}else{
				txt.setTextColor(tabTwo.getResources().getColor(R.color.category_tab_text));
			}
		}
	
	}

}
