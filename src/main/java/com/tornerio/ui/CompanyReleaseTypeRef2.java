package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CompanyReleaseBean;

 /**
  * Type token for parsing a company release reply.
  */
 class CompanyReleaseTypeRef2 extends TypeReference<CompanyReleaseBean> {

	final DetailRelaseActivity activity;

	CompanyReleaseTypeRef2(DetailRelaseActivity activity) {
		this.activity = activity;
	}
}
