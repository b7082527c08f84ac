package com.tornerio.bean;

import java.util.List;

/**
 * Null datalist means no products were set; check it before reading size.
 */
public class IndustryProductBean$TypesBean {
	private List<IndustryProductBean$TypesBean$DatalistBean> datalist ;

	public List<IndustryProductBean$TypesBean$DatalistBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<IndustryProductBean$TypesBean$DatalistBean> datalist) {
		this.datalist = datalist;
	}
	
	
	
}
