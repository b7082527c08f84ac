/*
 * Receives a company search response typed as SearchCompanyItem for AutoMatchCompanyActivity. When
 * the response and its item list are present, a success flag saves the search keyword as the
 * company on the current user record and in UserSession. The activity's companyNames list is then
 * replaced by the returned names and its adapter refreshed. A missing response, types or items
 * changes nothing, and onError does nothing.
 */
package com.tornerio.ui;

import com.tornerio.bean.SearchCompanyItem;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

import java.util.List;

class AutoMatchCompanySearchCallback extends HttpCallback {
    final String keyword;
    final AutoMatchCompanyActivity activity;

    AutoMatchCompanySearchCallback(AutoMatchCompanyActivity activity, String keyword) {
        super(SearchCompanyItem.class);
        this.activity = activity;
        this.keyword = keyword;
    }

    public void handleSearchResult(SearchCompanyItem response) {
        if (response != null && response.getTypes() != null && response.getTypes().getItems() != null) {

            if (response.isIsSuccess() && response.isIsSuccess()) {
                UserDetailDBManager manager = UserDetailDBManager.getManager();
                UserDetail userDetail = manager.getCurrentUser();
                if (userDetail != null) {
                    // The keyword passed at construction is stored here, not a name from the
                    // results. With no current user, UserSession is left unchanged too.
                    userDetail.Company = UserSession.getInstance().companyName = this.keyword;
                    manager.modifyProfile(userDetail);
                }
            }

            List<SearchCompanyItem.TypesBean.CompanyEntity> list = response.getTypes().getItems();
            this.activity.companyNames.clear();
            for (SearchCompanyItem.TypesBean.CompanyEntity entity : list) {
                this.activity.companyNames.add(entity.getCompanyName());
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleSearchResult((SearchCompanyItem) response);
    }

    @Override
    public void onError() {
    }
}
