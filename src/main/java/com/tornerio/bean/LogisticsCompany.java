/*
 * Carries a response listing courier entries: the shared envelope fields, with the payload under
 * Types as a list of KuaiDiCompEntity items, each pairing a KuaiDiEn string with a KuaiDiZh
 * string. Data flows one way, from setters into fields and back out through getters, with no
 * checks or copies on the way. None of the classes implements Serializable.
 */
package com.tornerio.bean;

import java.util.List;

public class LogisticsCompany {
	private int Content;
	private Object Message;
	private String ReturnCode;
	private List<?> Rows;
	private int Total;
	private LogisticsCompany.TypesEntity Types;
	private boolean IsReturnArray;
	private boolean IsSuccess;
	public int getContent() {
		return Content;
	}
	public Object getMessage() {
		return Message;
	}
	public String getReturnCode() {
		return ReturnCode;
	}
	public List<?> getRows() {
		return Rows;
	}
	public int getTotal() {
		return Total;
	}
	public LogisticsCompany.TypesEntity getTypes() {
		return Types;
	}
	public boolean isIsReturnArray() {
		return IsReturnArray;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setContent(int content) {
		Content = content;
	}
	public void setMessage(Object message) {
		Message = message;
	}
	public void setReturnCode(String returnCode) {
		ReturnCode = returnCode;
	}
	public void setRows(List<?> rows) {
		Rows = rows;
	}
	public void setTotal(int total) {
		Total = total;
	}
	/**
	 * Stores the reference passed in, so the caller and this bean share one TypesEntity and later
	 * changes to it show here.
	 */
	public void setTypes(LogisticsCompany.TypesEntity logisticsCompanyTypes) {
		Types = logisticsCompanyTypes;
	}
	public void setIsReturnArray(boolean isReturnArray) {
		IsReturnArray = isReturnArray;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	
	  
	

    public static class TypesEntity {
    	/**
    	 * Null until setKuaiDiComp runs; an empty list and an absent one are stored differently,
    	 * and callers must handle both.
    	 */
    	private List<LogisticsCompany.TypesEntity.KuaiDiCompEntity> KuaiDiComp;

    	public List<LogisticsCompany.TypesEntity.KuaiDiCompEntity> getKuaiDiComp() {
    		return KuaiDiComp;
    	}

    	public void setKuaiDiComp(List<LogisticsCompany.TypesEntity.KuaiDiCompEntity> kuaiDiComp) {
    		KuaiDiComp = kuaiDiComp;
    	}


        public static class KuaiDiCompEntity {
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
    }
}
