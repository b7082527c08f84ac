/*
 * Applies a fresh product industry result to the fragment: it caches the raw JSON, sets the header
 * image from the first item and replaces the list.
 */
package com.tornerio.ui.fragment;

import com.tornerio.bean.IndustryItem;
import com.tornerio.utils.TypedTask;

class SearchByProductResultCallback extends TypedTask<IndustryItem> {
    final SearchByProductFragment fragment;

    SearchByProductResultCallback(SearchByProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
    }

    @Override
    public void handle(IndustryItem item, String resultString) {
        // Results whose data list is null, empty or starts with null are ignored, leaving the
        // screen as it was.
        if (item != null && item.getContent() != null && item.getContent().getDataInfo() != null && !item.getContent().getDataInfo().isEmpty() && item.getContent().getDataInfo().get(0) != null) {
            // Stored under the key the cache loader reads, so the next start shows this result at
            // once.
            this.fragment.preferencesEditor.putString("search_goods", resultString);
            this.fragment.preferencesEditor.commit();
            this.fragment.headerImage.setImageUrl(item.getContent().getDataInfo().get(0).getBgImageUrl());
            // Touches are consumed until message 131 clears the flag 800 ms later.
            this.fragment.isVisibleToUser = true;
            this.fragment.handler.sendEmptyMessageDelayed(131, 800L);
            this.fragment.industryItems.clear();
            this.fragment.industryItems.addAll(item.getContent().getDataInfo());
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
