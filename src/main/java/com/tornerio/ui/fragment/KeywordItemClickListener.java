/*
 * Handles taps on the keyword history list. The row one past the last item opens a titled confirm
 * dialog for clearing the history, with the fragment as listener; any other row repeats the search
 * for that keyword.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.EditDialog;
import com.example.ui.R;

class KeywordItemClickListener implements AdapterView.OnItemClickListener {

    final SearchByKeyFirstFragment owner;

    KeywordItemClickListener(final SearchByKeyFirstFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (position == owner.adapter.getCount()) {
            owner.dialog = new EditDialog(owner.getActivity());
            owner.dialog.setListener(owner);
            owner.dialog.setTitle(R.string.point_out);
            owner.dialog.setMessage(owner.getActivity().getString(R.string.clear_search_keyword_history));
            owner.dialog.setButtonTexts(owner.getActivity().getString(R.string.confirm),
                    owner.getActivity().getString(R.string.cannal));
            owner.dialog.show();
        } else {
            // History rows hold plain keyword strings.
            String keywordHistory = (String) parent.getItemAtPosition(position);
            // A fromType of 3 searches with code "9", and every other fromType uses "0".
            if (owner.fromType == 3) {
                owner.openSearch(keywordHistory, "9");
            } else {
                owner.openSearch(keywordHistory, "0");
            }
        }
    }
}
