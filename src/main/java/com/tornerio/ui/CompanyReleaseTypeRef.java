package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.CompanyReleaseBean;

 /**
  * Type token so the JSON parser keeps the generic type of the company release bean.
  */
 class CompanyReleaseTypeRef extends TypeReference<CompanyReleaseBean> {

	final DetailRelaseActivity activity;

	CompanyReleaseTypeRef(DetailRelaseActivity activity) {
		this.activity = activity;
	}
}
