/*
 * Shows cached hot contacts stored under "search_contacts" before the network reply. It then posts
 * message 2105654 carrying the key so the handler loads fresh contacts. Parse errors are printed
 * and skipped.
 */
package com.tornerio.ui.fragment;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.RmHotItem;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class SearchContactsCacheLoader implements Runnable {
    final SearchContactsFragment fragment;
    final String key;

    SearchContactsCacheLoader(SearchContactsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void run() {
        String json = this.fragment.preferences.getString("search_contacts", "");
        if (StringUtils.isNotEmpty(json)) {
            try {
                RmHotItem item = JSON.parseObject(json, RmHotItem.class);
                if (item != null && item.isIsSuccess() && item.getTypes() != null && item.getTypes().getConnections() != null) {
                    // Appended, not replaced; isLoaded below tells the result callback to clear
                    // these cached rows first.
                    this.fragment.items.addAll(item.getTypes().getConnections());
                    this.fragment.adapter = new SearchContactsAdapter(this.fragment, this.fragment.getActivity(), R.layout.item_rm_layout, this.fragment.items);
                    this.fragment.productRecyclerView.setAdapter(this.fragment.adapter);
                    this.fragment.isLoaded = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Message msg = new Message();
        msg.what = 2105654;
        msg.obj = this.key;
        // Posted even when no cache exists, so the network load always runs with the given key.
        this.fragment.handler.sendMessage(msg);
    }
}
