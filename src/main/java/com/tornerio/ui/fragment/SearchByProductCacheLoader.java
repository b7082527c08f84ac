/*
 * Restores the product industry list from cached JSON stored under "search_goods", then posts
 * message 2105654 so the handler loads fresh hot industry data. A usable cache fills the header
 * image and replaces industryItems before the network result arrives.
 */
package com.tornerio.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.IndustryItem;
import com.galvanix.ichat.util.StringUtils;

class SearchByProductCacheLoader implements Runnable {
    final SearchByProductFragment fragment;

    SearchByProductCacheLoader(SearchByProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String content = this.fragment.preferences.getString("search_goods", "");
        if (StringUtils.isNotEmpty(content)) {
            try {
                IndustryItem industryItem = JSON.parseObject(content, IndustryItem.class);
                if (industryItem != null && industryItem.isIsSuccess() && industryItem.getContent() != null) {
                    // An empty or null data list makes this line throw; the catch below swallows
                    // it and leaves the list as it was.
                    if (industryItem.getContent().getDataInfo().get(0) != null) {
                        this.fragment.headerImage.setImageUrl(industryItem.getContent().getDataInfo().get(0).getBgImageUrl());
                    }
                    this.fragment.industryItems.clear();
                    this.fragment.industryItems.addAll(industryItem.getContent().getDataInfo());
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.isRefreshing = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sent whether or not the cache was read, so the network load always follows.
        this.fragment.handler.sendEmptyMessage(2105654);
    }
}
