package com.tornerio.ui;

import com.tornerio.bean.ZHBean;
import com.tornerio.utils.HttpCallback;

/**
 * Loads one page of ZH data. Page 1 replaces the list and later pages append to it.
 */
class ZHResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    ZHResponseCallback(HomeFindProductFragment fragment) {
        super(ZHBean.class);
        this.fragment = fragment;
    }

    /**
     * A failed, empty or list-less response leaves the list as it is and completes the refresh.
     */
    public void handleZH(ZHBean bean) {
        if (bean == null || !bean.isIsSuccess() || bean.getTypes() == null
                || bean.getTypes().getDataList() == null
                || bean.getTypes().getDataList().size() <= 0) {
            fragment.refreshComplete();
            return;
        }
        fragment.zhDataList = bean.getTypes().getDataList();
        // The first page replaces the list, later pages append to it
        if (fragment.zhDataList.size() > 0) {
            if (fragment.pageIndex == 1) {
                fragment.zhList.clear();
            }
        }
        fragment.zhList.addAll(fragment.zhDataList);
        // The adapter is refreshed and loading stops only when there are items to show.
        if (fragment.zhList.size() > 0) {
            fragment.exhibitionAdapter.notifyDataSetChanged();
            fragment.pullDownView.finishLoading();
        }
        fragment.refreshComplete();
    }

    @Override
    public void onError() {
        // A network error only marks the load as failed; the list data is unchanged.
        fragment.refreshComplete();
    }

    @Override
    public void onSuccess(Object data) {
        handleZH((ZHBean) data);
    }
}
