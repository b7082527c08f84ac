/*
 * Captures CommonListBean<CommonTypeBean<DianZiProductBean>> as a fastjson TypeReference, matching
 * the generic cast in DianziProductLoadListener.onSuccess.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.DianZiProductBean;

 class DianziProductTypeReference extends TypeReference<CommonListBean<CommonTypeBean<DianZiProductBean>>> {
    final DianziProductActivity activity;

    DianziProductTypeReference(DianziProductActivity activity) {
        this.activity = activity;
    }
}
