package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CompanyReleaseBean;

 /**
  * Type token for parsing a company release reply.
  */
 class CompanyReleaseTypeRef3 extends TypeReference<CompanyReleaseBean> {

	final DetailRelaseActivity activity;

	CompanyReleaseTypeRef3(DetailRelaseActivity activity) {
		this.activity = activity;
	}
}
