package com.tornerio.bean;

import java.io.Serializable;

/**
 * Holds one mid-level industry under a big industry; BigIndustryId repeats the parent's id, so
 * both must agree for lookups by id.
 */
public class IndustryItem$ContentEntity$DataInfoEntity$MidIndustrysEntity implements Serializable {
	
	
	/**
	 * Primitive int field, so a value absent from the data is left at 0 rather than null.
	 */
	private int BigIndustryId;
	private int MidIndustryId;
	private String MidIndustryName;
	public int getBigIndustryId() {
		return BigIndustryId;
	}
	public int getMidIndustryId() {
		return MidIndustryId;
	}
	public String getMidIndustryName() {
		return MidIndustryName;
	}
	public void setBigIndustryId(int bigIndustryId) {
		BigIndustryId = bigIndustryId;
	}
	public void setMidIndustryId(int midIndustryId) {
		MidIndustryId = midIndustryId;
	}
	public void setMidIndustryName(String midIndustryName){
		MidIndustryName = midIndustryName;
	}
	
}
