package com.tornerio.bean;

import java.util.List;

/**
 * Null until set; check before use.
 */
public class MoreIndustryBean$TypesBean  {

private List<MoreIndustryBean$TypesBean$DatalistBean> datalist;

public List<MoreIndustryBean$TypesBean$DatalistBean> getDatalist() {
	return datalist;
}

public void setDatalist(List<MoreIndustryBean$TypesBean$DatalistBean> datalist) {
	this.datalist = datalist;
}

}
