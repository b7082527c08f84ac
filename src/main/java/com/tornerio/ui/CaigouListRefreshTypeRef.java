/*
 * Extends fastjson's TypeReference to keep the nested generic type
 * CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>> at runtime, so parsed responses come back with
 * typed items.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ZhaoMeiCommonBean;

class CaigouListRefreshTypeRef extends TypeReference<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>> {
    final CaigouListActivity activity;

    CaigouListRefreshTypeRef(CaigouListActivity activity) {
        super();
        this.activity = activity;
    }
}
