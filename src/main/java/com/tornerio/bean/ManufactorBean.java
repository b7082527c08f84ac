/*
 * Annotated with the table name sole_sl_manufactou and with a name for each field, it links a
 * materialId to an enterpriseId and enterpriseName, all held as text. The fields are public, so
 * code can assign them without the setters.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

@SuppressWarnings("serial")
@Table(value = "sole_sl_manufactou")
public class ManufactorBean implements Serializable {
	
	@Column(value = "id")
	public Long id;
	
	@Property(value = "materialId")
	public String materialId;
	
	@Property(value = "enterpriseId")
	public String enterpriseId;
	
	@Property(value = "enterpriseName")
	public String enterpriseName;

	/**
	 * Unboxes the Long id, so it throws NullPointerException while id is still null, for example
	 * on a newly created bean.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	

	public String getMaterialId() {
		return materialId;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	@Override
	public String toString() {
		return "ManufactorBean{" +
				"enterpriseName='" + enterpriseName + '\'' +
				", materialId='" + materialId + '\'' +
				", enterpriseId='" + enterpriseId + '\'' +
				'}';
	}

}
