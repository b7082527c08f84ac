/*
 * Captures CommonListBean<CommonTypeBean<DianZiClassBean>> as a fastjson TypeReference, so the
 * class list can be parsed with its full generic shape.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.DianZiClassBean;

class DianziClassTypeReference extends TypeReference<CommonListBean<CommonTypeBean<DianZiClassBean>>> {
    final DianziProductActivity activity;
    DianziClassTypeReference(DianziProductActivity activity) {
      this.activity=activity;
    }
}
