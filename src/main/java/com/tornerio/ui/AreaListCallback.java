/*
 * Takes the area list response, stores a non-empty list on the fragment and queues an
 * AreaListSaveTask on the fragment's executor to persist it in the background.
 */
package com.tornerio.ui;

import com.tornerio.bean.AreaSLItemBean;
import com.tornerio.utils.HttpCallback;

/**
 * HttpCallback for loading the area list and saving it in the background.
 */
class AreaListCallback extends HttpCallback {

    final HomeFindProductFragment fragment;

    AreaListCallback(HomeFindProductFragment fragment) {
        super(AreaSLItemBean.class);
        this.fragment = fragment;
    }

    public void handleAreaResponse(final AreaSLItemBean response) {
        if (response != null && response.isIsSuccess()) {
            if (response.getTypes() != null && response.getTypes().getDataList() != null
                    && response.getTypes().getDataList().size() > 0) {
                // Set before the task is submitted because the save task reads fragment.areaList
                // through this callback when it runs; failed, null or empty responses keep the old
                // list.
                fragment.areaList = response.getTypes().getDataList();
                fragment.executor.submit(new AreaListSaveTask(this));
            }
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleAreaResponse((AreaSLItemBean) t);
    }

    @Override
    public void onError() {
    }
}
