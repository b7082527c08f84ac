package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One big industry with its child mid industries; serializable so the whole list can be passed as
 * one object.
 */
public class IndustryItem$ContentEntity$DataInfoEntity implements Serializable {
	
	private int BigIndustryId;
	private String BigIndustryName;
	/**
	 * May be null when no children were set; callers should check before iterating.
	 */
	private List<IndustryItem$ContentEntity$DataInfoEntity$MidIndustrysEntity> MidIndustrys;
	/**
	 * Lower-case name, unlike the other fields, so mapping by name needs this exact spelling.
	 */
	private String bgImageUrl;
	
	
	public String getBgImageUrl() {
		return bgImageUrl;
	}
	public void setBgImageUrl(String bgImageUrl) {
		this.bgImageUrl = bgImageUrl;
	}
	public int getBigIndustryId() {
		return BigIndustryId;
	}
	public String getBigIndustryName() {
		return BigIndustryName;
	}
	public List<IndustryItem$ContentEntity$DataInfoEntity$MidIndustrysEntity> getMidIndustrys() {
		return MidIndustrys;
	}
	public void setBigIndustryId(int bigIndustryId) {
		BigIndustryId = bigIndustryId;
	}
	public void setBigIndustryName(String bigIndustryName) {
		BigIndustryName = bigIndustryName;
	}
	public void setMidIndustrys(List<IndustryItem$ContentEntity$DataInfoEntity$MidIndustrysEntity> midIndustrys) {
		MidIndustrys = midIndustrys;
	}
	
	

}
