package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CompanyReleaseBean;

 /**
  * Type token for parsing a company release reply.
  */
 class CompanyReleaseTypeRef4 extends TypeReference<CompanyReleaseBean> {

	final DetailRelaseActivity activity;

	CompanyReleaseTypeRef4(DetailRelaseActivity activity) {
		this.activity = activity;
	}
}
