/*
 * Click listener bound to one TextView: a click searches the text currently shown in it, passing
 * "100" as the second argument.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.TextView;

class SearchByKeyProductTextClickListener implements View.OnClickListener {
    final SearchByKeyProductFragment fragment;
    final TextView textView;

    SearchByKeyProductTextClickListener(SearchByKeyProductFragment fragment, TextView view) {
        this.fragment = fragment;
        this.textView = view;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so later changes to the text are picked up.
        String text = this.textView.getText().toString();
        this.fragment.searchKeyword(text,"100");
    }

}
