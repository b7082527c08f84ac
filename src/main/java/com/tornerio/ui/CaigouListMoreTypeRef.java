/*
 * Subclasses fastjson's TypeReference so the full generic type
 * CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>> survives erasure and can be passed wherever a
 * parse Type is required.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ZhaoMeiCommonBean;

class CaigouListMoreTypeRef extends TypeReference<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>> {
    final CaigouListActivity activity;

    CaigouListMoreTypeRef(CaigouListActivity activity) {
        super();
        this.activity = activity;
    }
}
