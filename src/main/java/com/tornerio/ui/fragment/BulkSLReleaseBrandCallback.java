/*
 * Handles the brand list reply, parsed directly as a BrandItemBean. A non-empty data list is
 * submitted to the fragment's executor as a SaveBrandsTask, which writes it to the brand database.
 */
package com.tornerio.ui.fragment;

import com.tornerio.bean.BrandItemBean;
import com.tornerio.utils.HttpCallback;

import java.util.List;

class BulkSLReleaseBrandCallback extends HttpCallback {
    final BulkSLReleaseCaigouFragment fragment;

    BulkSLReleaseBrandCallback(BulkSLReleaseCaigouFragment fragment) {
        super(BrandItemBean.class);
        this.fragment = fragment;
    }

    @Override
    public void onError() {


    }


    public void handleResult(BrandItemBean bean) {

        if (bean != null
                && bean.isIsSuccess()
                && bean.getTypes() != null
                && bean.getTypes().getDataList() != null
                && bean.getTypes().getDataList().size() > 0) {

            // Unlike the HG callbacks, this passes the bean's own list to the task without copying
            // it.
            final List<BrandItemBean.TypesBean.DataListBean> list = bean.getTypes().getDataList();

            fragment.executor.submit(new SaveBrandsTask(this, list));

        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((BrandItemBean) o);
    }
}
