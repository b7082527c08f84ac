/*
 * Handles taps on the order search history list: a tap on the row just past the history entries
 * asks to clear history, and any other tap reruns that keyword as an order search.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.EditDialog;
import com.example.ui.R;

class SearchByKeyOrderHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchByKeyOrderFragment fragment;

    SearchByKeyOrderHistoryClickListener(SearchByKeyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With three keywords, positions 0 to 2 are entries and position 3 is this extra row.
        if (position == this.fragment.historyAdapter.getCount()) {
            this.fragment.confirmDialog = new EditDialog(this.fragment.getActivity());
            // The fragment is the dialog's listener, so it handles the confirm or cancel choice.
            this.fragment.confirmDialog.setListener(this.fragment);
            this.fragment.confirmDialog.setTitle(R.string.point_out);
            this.fragment.confirmDialog.setMessage(this.fragment.getActivity().getString(R.string.clear_search_keyword_history));
            this.fragment.confirmDialog.setButtonTexts(this.fragment.getActivity().getString(R.string.confirm), this.fragment.getActivity().getString(R.string.cannal));
            this.fragment.confirmDialog.show();
            return;
        }
        this.fragment.onSearchSubmit((String) adapterView.getItemAtPosition(position), "", "");
    }
}
