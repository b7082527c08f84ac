/*
 * Applies a company search result to the fragment. A non-empty successful result is cached in
 * preferences under the key CompanyCacheLoader reads, and its entries are then added to the shared
 * company list.
 */
package com.tornerio.ui.fragment;

import com.tornerio.bean.CompanyItem;
import com.tornerio.utils.TypedTask;
import com.example.ui.R;

class CompanyLoadCallback extends TypedTask<CompanyItem> {

    final SearchByCompanyFragment owner;

    CompanyLoadCallback(final SearchByCompanyFragment owner) {
        this.owner = owner;
    }

    /**
     * Left empty; the result is only used in handle.
     */
    @Override
    public void execute() {

    }

    @Override
    public void handle(final CompanyItem result, final String rspData) {
        // A failed or empty result changes nothing, so any rows already on screen stay.
        if (result != null && result.isIsSuccess() && result.getTypes() != null
                && result.getTypes().getEnts() != null && result.getTypes().getEnts().size() > 0) {
            owner.editor.putString("search_by_company", rspData);
            owner.editor.commit();
            // Rows that came from the cache are dropped once before fresh entries are added, so
            // the two sets are not mixed; later results append.
            if (owner.loadingFlag) {
                owner.companyList.clear();
                owner.loadingFlag = false;
            }
            owner.companyList.addAll(result.getTypes().getEnts());
            // The adapter is only created when none exists yet. When one already exists, it is
            // notified of the new rows.
            if (owner.adapter == null && owner.getActivity() != null) {
                owner.adapter = new CompanyAdapter(owner, owner.getActivity(), R.layout.item_searchcompany_layout, owner.companyList);
                owner.recyclerView.setAdapter(owner.adapter);
            } else if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
