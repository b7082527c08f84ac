/*
 * Receives the varieties response parsed as VerietiesItemBean. When it succeeded with a non-empty
 * data list, it stores that list on HomeFindProductFragment as varietiesList and submits
 * VarietiesSaveTask to the fragment's executor to persist it.
 */
package com.tornerio.ui;

import com.tornerio.bean.VerietiesItemBean;
import com.tornerio.utils.HttpCallback;

class VarietiesResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    VarietiesResponseCallback(HomeFindProductFragment fragment) {
        super(VerietiesItemBean.class);
        this.fragment = fragment;
    }

    public void handleVarieties(VerietiesItemBean verietiesItemBean) {
        if (verietiesItemBean != null && verietiesItemBean.isIsSuccess()
                && verietiesItemBean.getTypes() != null
                && verietiesItemBean.getTypes().getDataList() != null
                && verietiesItemBean.getTypes().getDataList().size() > 0) {
            // Replaces any earlier list; VarietiesSaveTask reads this field when it runs.
            fragment.varietiesList = verietiesItemBean.getTypes().getDataList();
            fragment.executor.submit(new VarietiesSaveTask(this));
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleVarieties((VerietiesItemBean) data);
    }

    /**
     * Errors are ignored, leaving varietiesList unchanged.
     */
    @Override
    public void onError() {
    }
}
