/*
 * Applies one page of group feed items, parsed as a List of GroupInfosBean, to the shared state of
 * GroupDongTanListAvtivity. The new page replaces the activity's last-page list and is appended to
 * the full list, which is cleared first on page 1. The empty view is then toggled, and load-more
 * is enabled only when the page held at least 10 items. Finally the list is refreshed and the
 * loading dialog is dismissed.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;

import com.tornerio.bean.response.GroupSpaceResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class GroupDongTanListCallback extends HttpCallback {

    private final GroupDongTanListAvtivity listActivity;

    GroupDongTanListCallback(GroupDongTanListAvtivity listActivity) {
        super(new TypeReference<List<GroupSpaceResponse.GroupInfosBean>>() {}.getType());
        this.listActivity = listActivity;
    }

    public void updateGroupList(List<GroupSpaceResponse.GroupInfosBean> data) {
        // Clearing here also empties the list object that the previous page used, before that
        // reference is replaced with the new data.
        listActivity.groupInfos.clear();
        if (data != null) {
            listActivity.groupInfos = (ArrayList<GroupSpaceResponse.GroupInfosBean>) data;
            // Page 1 means a fresh load, so the accumulated list restarts; later pages append to
            // it. For example, pages 1 and 2 of 10 items each give 20 rows.
            if (listActivity.pageIndex == 1) {
                listActivity.groupInfoList.clear();
            }
            listActivity.groupInfoList.addAll(listActivity.groupInfos);
        }
        Logger.info("msg", ">>>>>>>>>>>===" + listActivity.groupInfoList.size());
        if (listActivity.groupInfoList.size() > 0) {
            listActivity.adapter.notifyDataSetChanged();
            listActivity.emptyLayout.setVisibility(View.GONE);
        } else {
            listActivity.emptyLayout.setVisibility(View.VISIBLE);
        }
        // When data is null, the cleared previous list remains with size 0, so load-more is turned
        // off; a full page of 10 keeps it on.
        if (listActivity.groupInfos != null
                && (listActivity.groupInfos.size() >= 10 || listActivity.groupInfos == null)) {
            listActivity.pullDownView.enableLoadMore();
        } else {
            listActivity.pullDownView.disableLoadMore();
        }
        if (listActivity.adapter != null) {
            listActivity.refreshList();
        }
        if (listActivity.loadingDialog != null && listActivity.loadingDialog.isShowing()) {
            listActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object data) {
        updateGroupList((List<GroupSpaceResponse.GroupInfosBean>) data);

    }

    @Override
    public void onError() {

    }
}
