/*
 * Fills the company list from the last cached search response and attaches an adapter for it. It
 * then posts the message that makes SearchByCompanyHandler load hot companies, whether or not the
 * cache was usable.
 */
package com.tornerio.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.tornerio.bean.CompanyItem;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class CompanyCacheLoader implements Runnable {

    final SearchByCompanyFragment owner;

    CompanyCacheLoader(final SearchByCompanyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final String cacheResults = owner.preferences.getString("search_by_company", "");
        if (StringUtils.isNotEmpty(cacheResults)) {
            try {
                final CompanyItem companyItem = JSON.parseObject(cacheResults, CompanyItem.class);
                if (companyItem != null && companyItem.isIsSuccess() && companyItem.getTypes() != null) {
                    owner.companyList.addAll(companyItem.getTypes().getEnts());
                    owner.adapter = new CompanyAdapter(owner, owner.getActivity(), R.layout.item_searchcompany_layout, owner.companyList);
                    owner.recyclerView.setAdapter(owner.adapter);
                    // This flag marks the list as filled from the cache, so CompanyLoadCallback
                    // clears these rows once before adding fresh ones instead of appending to
                    // them.
                    owner.loadingFlag = true;
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        owner.handler.sendEmptyMessage(2105654);
    }
}
