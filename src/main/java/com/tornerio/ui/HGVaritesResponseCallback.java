/*
 * Parses the HGVaritesBean list response through a TypeReference. When the response succeeded with
 * a non-empty data list, it appends the entries to the fragment's hgVaritiesList and submits
 * HGVaritesSaveTask to save that list.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.HGVaritesBean;
import com.tornerio.utils.HttpCallback;

class HGVaritesResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    HGVaritesResponseCallback(HomeFindProductFragment fragment) {
        super(new TypeReference<CommonListBean<CommonTypeBean<HGVaritesBean>>>() {}.getType());
        this.fragment = fragment;
    }

    public void handleHGVarites(CommonListBean<CommonTypeBean<HGVaritesBean>> hgVaritesBeanCommonListBean) {
        // A failed flag, missing types or an empty data list returns here without changing
        // hgVaritiesList.
        if (hgVaritesBeanCommonListBean == null || !hgVaritesBeanCommonListBean.isIsSuccess()
                || hgVaritesBeanCommonListBean.getTypes() == null
                || hgVaritesBeanCommonListBean.getTypes().getDataList() == null
                || hgVaritesBeanCommonListBean.getTypes().getDataList().size() <= 0) {
            return;
        }
        // addAll keeps what the list already held, so the saved list holds old and new entries
        // together; with 6 held and 2 received, it saves 8.
        fragment.hgVaritiesList.addAll(hgVaritesBeanCommonListBean.getTypes().getDataList());
        fragment.executor.submit(new HGVaritesSaveTask(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        handleHGVarites((CommonListBean<CommonTypeBean<HGVaritesBean>>) data);
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void onError() {
    }
}
