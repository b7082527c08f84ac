/*
 * Represents the result of an industry-list request as a two-level tree. The envelope's Content
 * wraps a list of top-level industries, and each industry carries a list of mid-level entries that
 * have their own BigIndustryId. Getters and setters only store and return references, with no
 * copying or validation, so a caller fills the tree by creating the nested objects and setting
 * them from the outside in. Fields left unset stay null, zero or false.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取行业列表 的实体类
 */
public class IndustryItem implements Serializable {

	/**
	 * Fixing the stream identifier keeps it unchanged when members of this class are edited, so
	 * earlier serialized copies still match it. The nested classes declare none, so theirs is
	 * computed from their members and changes with them.
	 */
	private static final long serialVersionUID = 1273946162754602724L;
	private IndustryItem.ContentEntity Content;
	private Object Message;
	private String ReturnCode;
	/**
	 * Serializing this object needs every element of Rows, and Message, to be serializable at run
	 * time; otherwise writing fails with NotSerializableException.
	 */
	private List<?> Rows;
	private int Total;
	/**
	 * TypesEntity declares no members, so this field can only record whether an object is present.
	 */
	private IndustryItem.TypesEntity Types;
	private boolean IsReturnArray;
	private boolean IsSuccess;
	public IndustryItem.ContentEntity getContent() {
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
	public IndustryItem.TypesEntity getTypes() {
		return Types;
	}
	/**
	 * Under the JavaBeans naming rule the is prefix is stripped once, so introspection sees this
	 * as a property named isReturnArray, and isIsSuccess likewise as isSuccess.
	 */
	public boolean isIsReturnArray() {
		return IsReturnArray;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setContent(IndustryItem.ContentEntity entity) {
		Content = entity;
	}
	public void setIsReturnArray(boolean isReturnArray) {
		IsReturnArray = isReturnArray;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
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
	public void setTypes(IndustryItem.TypesEntity entity) {
		Types = entity;
	}
	
	
	

    public static class ContentEntity implements Serializable {
    	private List<IndustryItem.ContentEntity.DataInfoEntity> dataInfo;

    	public List<IndustryItem.ContentEntity.DataInfoEntity> getDataInfo() {
    		return dataInfo;
    	}
    	public void setDataInfo(List<IndustryItem.ContentEntity.DataInfoEntity> dataInfo) {
    		this.dataInfo = dataInfo;
    	}



        public static class DataInfoEntity implements Serializable {

        	private int BigIndustryId;
        	private String BigIndustryName;
        	private List<IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity> MidIndustrys;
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
        	public List<IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity> getMidIndustrys() {
        		return MidIndustrys;
        	}
        	public void setBigIndustryId(int bigIndustryId) {
        		BigIndustryId = bigIndustryId;
        	}
        	public void setBigIndustryName(String bigIndustryName) {
        		BigIndustryName = bigIndustryName;
        	}
        	public void setMidIndustrys(List<IndustryItem.ContentEntity.DataInfoEntity.MidIndustrysEntity> midIndustrys) {
        		MidIndustrys = midIndustrys;
        	}



            public static class MidIndustrysEntity implements Serializable {


            	/**
            	 * Carries a BigIndustryId of its own besides the one on the enclosing
            	 * DataInfoEntity; nothing here keeps the two in step, so whoever builds the tree
            	 * must set both.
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
        }
    }

    public static class TypesEntity implements Serializable {

    }
}
