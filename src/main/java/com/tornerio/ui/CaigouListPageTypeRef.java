/*
 * Captures CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>> through a fastjson TypeReference
 * subclass, so the nested generic type stays available at runtime for JSON parsing.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ZhaoMeiCommonBean;

class CaigouListPageTypeRef extends TypeReference<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>> {
    final CaigouListActivity activity;

    CaigouListPageTypeRef(CaigouListActivity activity) {
        super();
        this.activity = activity;
    }
}
