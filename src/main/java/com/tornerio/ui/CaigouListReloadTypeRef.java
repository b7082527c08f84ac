/*
 * A fastjson TypeReference subclass that keeps CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>
 * after type erasure, so a parser can build typed purchase items from JSON.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ZhaoMeiCommonBean;

class CaigouListReloadTypeRef extends TypeReference<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>> {
    final CaigouListActivity activity;

    CaigouListReloadTypeRef(CaigouListActivity activity) {
        super();
        this.activity = activity;
    }
}
