/*
 * Loads the manufacturer list for BulkSLReleaseCaigouFragment: a successful ManufactorItemBean
 * with a non-empty data list is handed to SaveManufactorListTask on the fragment's executor, which
 * writes it to the local database.
 */
package com.tornerio.ui.fragment;

import com.tornerio.bean.ManufactorItemBean;
import com.tornerio.utils.HttpCallback;

import java.util.List;

class ManufactorListCallback extends HttpCallback {
    final BulkSLReleaseCaigouFragment fragment;

    ManufactorListCallback(BulkSLReleaseCaigouFragment fragment) {
        super(ManufactorItemBean.class);
        this.fragment = fragment;
    }

    public void handleManufactorItems(ManufactorItemBean item) {
        if(item != null && item.isIsSuccess()&&item.getTypes()!=null&&item.getTypes().getDataList()!=null&&item.getTypes().getDataList().size()>0){
            final List<ManufactorItemBean.TypesBean.DataListBean> list = item.getTypes().getDataList();
            // Saving runs on fragment.executor instead of this callback's thread; null or empty
            // lists submit nothing.
            fragment.executor.submit(new SaveManufactorListTask(this, list));

        }
    }

    @Override
    public void onSuccess(Object item) {
        handleManufactorItems((ManufactorItemBean) item);
    }

    @Override
    public void onError() {
    }
}
