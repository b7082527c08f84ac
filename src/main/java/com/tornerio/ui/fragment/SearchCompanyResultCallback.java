/*
 * Handles a page of company search results. An unsuccessful or empty reply shows the empty view on
 * page 1. Otherwise page 1 replaces companies and later pages append to it. Both paths report the
 * page to companyRecyclerView.onLoadFinished.
 */
package com.tornerio.ui.fragment;

import android.view.View;

import com.tornerio.bean.SearchCompanyItem;
import com.tornerio.utils.HttpCallback;

class SearchCompanyResultCallback extends HttpCallback {
    final SearchCompanyFragment fragment;

    SearchCompanyResultCallback(SearchCompanyFragment fragment) {
        super(SearchCompanyItem.class);
        this.fragment = fragment;
    }

    public void onSuccess(SearchCompanyItem item) {
        // Any missing level or zero items counts as empty; an empty later page leaves the list
        // unchanged.
        if (item == null || !item.isIsSuccess() || item.getTypes() == null || item.getTypes().getItems() == null || item.getTypes().getItems().size() <= 0) {
            if (this.fragment.pageIndex == 1) {
                this.fragment.showEmptyView();
            }
            this.fragment.companyRecyclerView.onLoadFinished(this.fragment.pageIndex);
            return;
        }
        // Hides the empty view a previous empty first page may have shown.
        this.fragment.emptyViewStub.setVisibility(View.GONE);
        if (this.fragment.pageIndex == 1) {
            this.fragment.companies.clear();
        }
        this.fragment.companies.addAll(item.getTypes().getItems());
        this.fragment.companyAdapter.notifyDataSetChanged();
        this.fragment.companyRecyclerView.onLoadFinished(this.fragment.pageIndex);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object o) {
        onSuccess((SearchCompanyItem) o);
    }
}
