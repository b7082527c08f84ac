/*
 * Handles taps on the shop search history list: the row just past the entries asks, through a
 * dialog, whether to clear history, and any other row runs its keyword as a new search.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.EditDialog;
import com.example.ui.R;

class SearchByKeyWshopHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchByKeyWshopFragment fragment;

    SearchByKeyWshopHistoryClickListener(SearchByKeyWshopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With four keywords, positions 0 to 3 are entries and position 4 is this extra row.
        if (position == this.fragment.historyAdapter.getCount()) {
            this.fragment.confirmDialog = new EditDialog(this.fragment.getActivity());
            // The fragment receives the dialog's button choice.
            this.fragment.confirmDialog.setListener(this.fragment);
            this.fragment.confirmDialog.setTitle(R.string.point_out);
            this.fragment.confirmDialog.setMessage(this.fragment.getActivity().getString(R.string.clear_search_keyword_history));
            this.fragment.confirmDialog.setButtonTexts(this.fragment.getActivity().getString(R.string.confirm), this.fragment.getActivity().getString(R.string.cannal));
            this.fragment.confirmDialog.show();
            return;
        }
        // Passes "0" as the second argument, as the product history listener does.
        this.fragment.searchKeyword((String) adapterView.getItemAtPosition(position),"0");
    }
}
