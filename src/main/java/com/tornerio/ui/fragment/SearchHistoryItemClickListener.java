/*
 * Reruns a search from the search history list. The row past the last entry opens the
 * clear-history confirm dialog with the fragment as listener. Any other row is saved to the
 * history again under the key for the current searchType, and the matching company, product or
 * contact result screen is opened with that keyword.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.EditDialog;
import com.tornerio.ui.SearchAllTypeCompanyActivity;
import com.tornerio.ui.SearchAllTypeContantsActivity;
import com.tornerio.ui.SoleProductListActivity;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearcHistoryFragment owner;

    SearchHistoryItemClickListener(final SearcHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // the row after the last history entry asks to clear the history
        if (position == owner.adapter.getCount()) {
            owner.dialog = new EditDialog(owner.getActivity());
            owner.dialog.setListener(owner);
            owner.dialog.setMessage(owner.getActivity().getString(R.string.clear_search_keyword_history));
            owner.dialog.setButtonTexts(owner.getActivity().getString(R.string.confirm),
                    owner.getActivity().getString(R.string.cannal));
            owner.dialog.show();
        } else {
            // History rows are plain keyword strings.
            String searchresult_history = (String) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            if (owner.searchType == 1) {
                // Each branch saves under its own history key, so the three search types keep
                // separate histories in the same preferences.
                AppHelper.saveHistoryItem(searchresult_history, owner.companyHistoryKey, owner.preferences);
                intent.setClass(owner.getActivity(), SearchAllTypeCompanyActivity.class);
                intent.putExtra("keywords", searchresult_history);
            } else if (owner.searchType == 2) {
                AppHelper.saveHistoryItem(searchresult_history, owner.productHistoryKey, owner.preferences);
                intent.setClass(owner.getActivity(), SoleProductListActivity.class);
                intent.putExtra("keywords", searchresult_history);
                // The product list screen also gets fixed extras: fromActivity "1", mID 0 and flag
                // 2.
                intent.putExtra("fromActivity", "1");
                intent.putExtra("mID", 0);
                intent.putExtra("flag", 2);
            } else if (owner.searchType == 3) {
                AppHelper.saveHistoryItem(searchresult_history, owner.contactHistoryKey, owner.preferences);
                // Contact search builds a new explicit intent instead of calling setClass, and
                // both reach the named activity.
                intent = new Intent(owner.getActivity(), SearchAllTypeContantsActivity.class);
                intent.putExtra("keywords", searchresult_history);
            }
            owner.startActivity(intent);
        }
    }
}
