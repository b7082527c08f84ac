/*
 * Parses the HGProductBean list response through a TypeReference. When the response succeeded with
 * a non-empty data list, it appends the entries to the fragment's hgProductList and submits
 * HGProductSaveTask to persist that list.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.HGProductBean;
import com.tornerio.utils.HttpCallback;

class HGProductResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    HGProductResponseCallback(HomeFindProductFragment fragment) {
        super(new TypeReference<CommonListBean<CommonTypeBean<HGProductBean>>>() {}.getType());
        this.fragment = fragment;
    }

    public void handleHGProducts(CommonListBean<CommonTypeBean<HGProductBean>> bean) {
        if (bean == null || !bean.isIsSuccess() || bean.getTypes() == null
                || bean.getTypes().getDataList() == null
                || bean.getTypes().getDataList().size() <= 0) {
            return;
        }
        // Appended rather than replaced, so earlier entries stay; with 5 held and 3 received, the
        // save task gets 8.
        fragment.hgProductList.addAll(bean.getTypes().getDataList());
        fragment.executor.submit(new HGProductSaveTask(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        handleHGProducts((CommonListBean<CommonTypeBean<HGProductBean>>) data);
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void onError() {
    }
}
