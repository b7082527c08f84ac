package com.tornerio.bean;

import java.util.List;

/**
 * Holds Category entries; the list may be null when unset.
 */
public class ItemCategoryBean$TypesBean {

    private List<Category> datalist;

	public List<Category> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<Category> datalist) {
		this.datalist = datalist;
	}
}
