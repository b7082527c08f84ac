/*
 * Carries a response listing manufacturers: the shared envelope fields and, under Types,
 * DataListBean rows that each link an enterpriseId and a materialId to an enterpriseName. Only
 * DataListBean implements Serializable, so single rows can be serialized on their own while the
 * envelope and TypesBean cannot. Accessors do nothing but read and write fields.
 */
package com.tornerio.bean;

import java.util.List;
import java.io.Serializable;

public class ManufactorItemBean {
	private int Content;
	private Object Message;
	private String ReturnCode;
	private List<?> Rows;
	private int Total;
	private ManufactorItemBean.TypesBean Types;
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
	public ManufactorItemBean.TypesBean getTypes() {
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
	public void setTypes(ManufactorItemBean.TypesBean manufactorItemTypes) {
		Types = manufactorItemTypes;
	}
	public void setIsReturnArray(boolean isReturnArray) {
		IsReturnArray = isReturnArray;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	
	

    public static class TypesBean {
    	private List<ManufactorItemBean.TypesBean.DataListBean> DataList;

    	public List<ManufactorItemBean.TypesBean.DataListBean> getDataList() {
    		return DataList;
    	}

    	public void setDataList(List<ManufactorItemBean.TypesBean.DataListBean> dataList) {
    		DataList = dataList;
    	}



        /**
         * Declares no serialVersionUID, so its serialization id is computed from the class's
         * members and changes when they change, which stops rows written earlier from being read
         * back.
         */
        public static class DataListBean implements Serializable {
        	/**
        	 * The ids are int here but String in ManufactorBean, so moving a row between the two
        	 * needs conversion. For example, String.valueOf(42) gives "42", and Integer.parseInt
        	 * throws NumberFormatException on text that is not a whole number.
        	 */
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
    }
}
