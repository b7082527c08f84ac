package com.tornerio.bean;

import java.io.Serializable;

/**
 * Ids are ints here but Strings in ManufactorBean; convert when copying between them.
 */
public class ManufactorItemBean$TypesBean$DataListBean implements Serializable {
	private int enterpriseId;
	private String enterpriseName;
	private int materialId;
	public int getEnterpriseId() {
		return enterpriseId;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public int getMaterialId() {
		return materialId;
	}
	public void setEnterpriseId(int enterpriseId) {
		this.enterpriseId = enterpriseId;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}
	
	
}
