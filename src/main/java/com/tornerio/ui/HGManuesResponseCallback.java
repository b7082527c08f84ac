/*
 * Handles the HGManuesBean list response, parsed through a TypeReference into the nested generic
 * bean. On a successful, non-empty result it adds the entries to the fragment's hgManuesList and
 * then submits HGManuesSaveTask to save that list.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.HGManuesBean;
import com.tornerio.utils.HttpCallback;

class HGManuesResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    HGManuesResponseCallback(HomeFindProductFragment fragment) {
        super(new TypeReference<CommonListBean<CommonTypeBean<HGManuesBean>>>() {}.getType());
        this.fragment = fragment;
    }

    public void handleHGManues(CommonListBean<CommonTypeBean<HGManuesBean>> hgManuesBeanCommonListBean) {
        // A failed flag, missing types or an empty data list stops here and leaves hgManuesList
        // unchanged.
        if (hgManuesBeanCommonListBean == null || !hgManuesBeanCommonListBean.isIsSuccess()
                || hgManuesBeanCommonListBean.getTypes() == null
                || hgManuesBeanCommonListBean.getTypes().getDataList() == null
                || hgManuesBeanCommonListBean.getTypes().getDataList().size() <= 0) {
            return;
        }
        // Appended with addAll rather than assigned, so entries the fragment already holds stay
        // and are saved as well; with 10 held and 4 received, the task saves 14.
        fragment.hgManuesList.addAll(hgManuesBeanCommonListBean.getTypes().getDataList());
        fragment.executor.submit(new HGManuesSaveTask(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        handleHGManues((CommonListBean<CommonTypeBean<HGManuesBean>>) data);
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void onError() {
    }
}
