/*
 * Receives the brand response parsed as BrandItemBean. When the response succeeded and has a
 * non-empty data list, it stores that list on HomeFindProductFragment and submits a BrandSaveTask
 * to the fragment's executor, which writes the list to the database.
 */
package com.tornerio.ui;

import com.tornerio.bean.BrandItemBean;
import com.tornerio.utils.HttpCallback;

class BrandResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    BrandResponseCallback(HomeFindProductFragment fragment) {
        super(BrandItemBean.class);
        this.fragment = fragment;
    }

    public void handleBrands(BrandItemBean brandItemBean) {
        if (brandItemBean != null && brandItemBean.isIsSuccess()
                && brandItemBean.getTypes() != null
                && brandItemBean.getTypes().getDataList() != null
                && brandItemBean.getTypes().getDataList().size() > 0) {
            // Replaces any earlier list; BrandSaveTask reads this field when it runs.
            fragment.brandList = brandItemBean.getTypes().getDataList();
            fragment.executor.submit(new BrandSaveTask(this));
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleBrands((BrandItemBean) data);
    }

    /**
     * Failures are ignored, and brandList stays as it was.
     */
    @Override
    public void onError() {
    }
}
