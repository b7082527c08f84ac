/*
 * Holds CommonListBean<CommonTypeBean<CommonBaseBean>> as a fastjson TypeReference, so the nested
 * generic type survives erasure and JSON can be parsed into it.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CommonBaseBean;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;

 class CommonListTypeRef4 extends
		TypeReference<CommonListBean<CommonTypeBean<CommonBaseBean>>> {

	final DetailRelaseActivity activity;

	CommonListTypeRef4(DetailRelaseActivity activity) {
		this.activity = activity;
	}
}
