package com.tornerio.bean;

/**
 * One category with its icon URL; an unset id stays 0.
 */
public class MoreIndustryBean$TypesBean$DatalistBean  {
private String IconImageUrl;
private int O2OBigCategroyId;
private String O2OBigCategroyName;
public String getIconImageUrl() {
	return IconImageUrl;
}
public int getO2OBigCategroyId() {
	return O2OBigCategroyId;
}
public String getO2OBigCategroyName() {
	return O2OBigCategroyName;
}
public void setIconImageUrl(String iconImageUrl) {
	IconImageUrl = iconImageUrl;
}
public void setO2OBigCategroyId(int o2oBigCategroyId) {
	O2OBigCategroyId = o2oBigCategroyId;
}
public void setO2OBigCategroyName(String o2oBigCategroyName) {
	O2OBigCategroyName = o2oBigCategroyName;
}



}
