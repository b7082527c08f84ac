package com.tornerio.bean;

/**
 * One courier entry with an En and a Zh name; either may be null.
 */
public class LogisticsCompany$TypesEntity$KuaiDiCompEntity {
	private String KuaiDiEn;
	private String KuaiDiZh;
	public String getKuaiDiEn() {
		return KuaiDiEn;
	}
	public String getKuaiDiZh() {
		return KuaiDiZh;
	}
	public void setKuaiDiEn(String kuaiDiEn) {
		KuaiDiEn = kuaiDiEn;
	}
	public void setKuaiDiZh(String kuaiDiZh) {
		KuaiDiZh = kuaiDiZh;
	}

}
