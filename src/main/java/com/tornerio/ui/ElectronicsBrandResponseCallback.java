/*
 * Parses the electronics brand response into CommonListBean<CommonTypeBean<ElectronicsBrandBean>>
 * through a TypeReference. A non-empty data list is stored on HomeFindProductFragment as
 * electronicsBrandList, and an ElectronicsBrandSaveTask is submitted to the fragment's executor to
 * persist it.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.utils.HttpCallback;

class ElectronicsBrandResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    ElectronicsBrandResponseCallback(HomeFindProductFragment fragment) {
        // The anonymous TypeReference keeps the nested generic type for the parser.
        super(new TypeReference<CommonListBean<CommonTypeBean<ElectronicsBrandBean>>>() {}.getType());
        this.fragment = fragment;
    }

    /**
     * Unlike the other handlers, this does not check the success flag.
     */
    public void handleElectronicsBrands(CommonListBean<CommonTypeBean<ElectronicsBrandBean>> commonListBean) {
        if (commonListBean == null || commonListBean.getTypes() == null
                || commonListBean.getTypes().getDataList() == null
                || commonListBean.getTypes().getDataList().size() <= 0) {
            return;
        }
        // Replaces any earlier list; the save task reads this field when it runs.
        fragment.electronicsBrandList = commonListBean.getTypes().getDataList();
        fragment.executor.submit(new ElectronicsBrandSaveTask(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        handleElectronicsBrands((CommonListBean<CommonTypeBean<ElectronicsBrandBean>>) data);
    }

    /**
     * Errors leave electronicsBrandList unchanged.
     */
    @Override
    public void onError() {
    }
}
