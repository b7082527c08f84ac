/*
 * Handles taps on the keyword history list. It acts only on the row one past the adapter's last
 * item, which opens a confirm dialog for clearing the history; the fragment is the dialog's
 * listener and receives the choice.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.EditDialog;
import com.example.ui.R;

class HistoryClearItemClickListener implements AdapterView.OnItemClickListener {

    final SearchByKeyFirstFragment owner;

    HistoryClearItemClickListener(final SearchByKeyFirstFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Taps on ordinary history rows do nothing here.
        if (position == owner.adapter.getCount()) {
            owner.dialog = new EditDialog(owner.getActivity());
            owner.dialog.setListener(owner);
            owner.dialog.setMessage(owner.getActivity().getString(R.string.clear_search_keyword_history));
            owner.dialog.setButtonTexts(owner.getActivity().getString(R.string.confirm),
                    owner.getActivity().getString(R.string.cannal));
            owner.dialog.show();
        }
    }
}
