package com.tornerio.bean;

import java.util.List;

/**
 * Null list means no entries; callers iterate only after a null check.
 */
public class LogisticsCompany$TypesEntity {
	private List<LogisticsCompany$TypesEntity$KuaiDiCompEntity> KuaiDiComp;

	public List<LogisticsCompany$TypesEntity$KuaiDiCompEntity> getKuaiDiComp() {
		return KuaiDiComp;
	}

	public void setKuaiDiComp(List<LogisticsCompany$TypesEntity$KuaiDiCompEntity> kuaiDiComp) {
		KuaiDiComp = kuaiDiComp;
	}
	
}
