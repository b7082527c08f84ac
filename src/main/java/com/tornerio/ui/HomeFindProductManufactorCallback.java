/*
 * Receives a ManufactorItemBean reply. When the reply reports success and carries a non-empty data
 * list, stores that list on HomeFindProductFragment and submits a ManufactorSaveTask to the
 * fragment's executor. Other replies and errors change nothing.
 */
package com.tornerio.ui;

import com.tornerio.bean.ManufactorItemBean;
import com.tornerio.utils.HttpCallback;

class HomeFindProductManufactorCallback extends HttpCallback {

    final HomeFindProductFragment fragment;

    HomeFindProductManufactorCallback(HomeFindProductFragment fragment) {
        super(ManufactorItemBean.class);
        this.fragment = fragment;
    }


    public void handleManufactorItems(ManufactorItemBean itemBean) {
        if (itemBean != null) {
            if (itemBean.isIsSuccess()) {
                if (itemBean.getTypes() != null && itemBean.getTypes().getDataList() != null
                    && itemBean.getTypes().getDataList().size() > 0) {
                    // The list is set on the fragment before the task is submitted, so it is
                    // already in place when the task starts.
                    fragment.manufactorList = itemBean.getTypes().getDataList();
                    //子线程执行该任务
                    fragment.executor.submit(new ManufactorSaveTask(this));
                }
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleManufactorItems((ManufactorItemBean) data);
    }

    @Override
    public void onError() {

    }
}
