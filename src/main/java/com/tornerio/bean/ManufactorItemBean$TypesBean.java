package com.tornerio.bean;

import java.util.List;

/**
 * DataList keeps a capital D, so mapping by name needs that exact spelling.
 */
public class ManufactorItemBean$TypesBean {
	private List<ManufactorItemBean$TypesBean$DataListBean> DataList;

	public List<ManufactorItemBean$TypesBean$DataListBean> getDataList() {
		return DataList;
	}

	public void setDataList(List<ManufactorItemBean$TypesBean$DataListBean> dataList) {
		DataList = dataList;
	}
	
	
}
