/*
 * Carries a product-list response: the envelope fields plus, under Types, a list of product rows,
 * each with identifiers, display text, a price and several counters. Unlike IndustryItem, Content
 * here is a plain int and nothing implements Serializable, so these objects cannot go through Java
 * serialization as they are. Every accessor only reads or writes its field, and object fields stay
 * null until set, so a consumer must check Types and its datalist before iterating.
 */
package com.tornerio.bean;

import java.util.List;

public class IndustryProductBean {
	/**
	 * Defaults to 0 when it is never set, so a stored 0 cannot be told apart from an unset value.
	 */
	private int Content;
	private String ReturnCode;
	private List<?> Rows;
	private int Total;
	private IndustryProductBean.TypesBean Types;
	private boolean IsReturnArray;
	private boolean IsSuccess;
	public int getContent() {
		return Content;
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
	public IndustryProductBean.TypesBean getTypes() {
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
	public void setReturnCode(String returnCode) {
		ReturnCode = returnCode;
	}
	public void setRows(List<?> rows) {
		Rows = rows;
	}
	public void setTotal(int total) {
		Total = total;
	}
	public void setTypes(IndustryProductBean.TypesBean types) {
		Types = types;
	}
	public void setIsReturnArray(boolean isReturnArray) {
		IsReturnArray = isReturnArray;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	
	
	

    /**
     * Wraps the single list of rows; getDatalist returns the stored list itself, so edits made
     * through it change this bean.
     */
    public static class TypesBean {
    	private List<IndustryProductBean.TypesBean.DatalistBean> datalist ;

    	public List<IndustryProductBean.TypesBean.DatalistBean> getDatalist() {
    		return datalist;
    	}

    	public void setDatalist(List<IndustryProductBean.TypesBean.DatalistBean> datalist) {
    		this.datalist = datalist;
    	}




        public static class DatalistBean {
        	private int AccountID;
        	private String col1;
        	private String col2;
        	/**
        	 * Typed as Object, so any value can be stored here and callers must check its runtime
        	 * type before using it as a number or as text.
        	 */
        	private Object Distance;
        	private int IsTrad;
        	private int O2OBigCategroyId;
        	private String O2OBigCategroyName;
        	/**
        	 * Held as a binary double, so decimal prices are not exact: adding 0.1 and 0.2 gives
        	 * 0.30000000000000004.
        	 */
        	private double Price;
        	private int ProductID;
        	private String ProductImage;
        	private String ProductName;
        	private int RN;
        	private int YiShouShuLiang;
        	public int getAccountID() {
        		return AccountID;
        	}
        	public String getCol1() {
        		return col1;
        	}
        	public String getCol2() {
        		return col2;
        	}
        	public Object getDistance() {
        		return Distance;
        	}
        	public int getIsTrad() {
        		return IsTrad;
        	}
        	public int getO2OBigCategroyId() {
        		return O2OBigCategroyId;
        	}
        	public String getO2OBigCategroyName() {
        		return O2OBigCategroyName;
        	}
        	public double getPrice() {
        		return Price;
        	}
        	public int getProductID() {
        		return ProductID;
        	}
        	public String getProductImage() {
        		return ProductImage;
        	}
        	public String getProductName() {
        		return ProductName;
        	}
        	public int getRN() {
        		return RN;
        	}
        	public int getYiShouShuLiang() {
        		return YiShouShuLiang;
        	}
        	public void setAccountID(int accountID) {
        		AccountID = accountID;
        	}
        	public void setCol1(String col1) {
        		this.col1 = col1;
        	}
        	public void setCol2(String col2) {
        		this.col2 = col2;
        	}
        	public void setDistance(Object distance) {
        		Distance = distance;
        	}
        	public void setIsTrad(int isTrad) {
        		IsTrad = isTrad;
        	}
        	public void setO2OBigCategroyId(int o2oBigCategroyId) {
        		O2OBigCategroyId = o2oBigCategroyId;
        	}
        	public void setO2OBigCategroyName(String o2oBigCategroyName) {
        		O2OBigCategroyName = o2oBigCategroyName;
        	}
        	public void setPrice(double price) {
        		Price = price;
        	}
        	public void setProductID(int productID) {
        		ProductID = productID;
        	}
        	public void setProductImage(String productImage) {
        		ProductImage = productImage;
        	}
        	public void setProductName(String productName) {
        		ProductName = productName;
        	}
        	/**
        	 * Under JavaBeans introspection a name whose first two letters are capitals keeps its
        	 * case, so this pair forms a property named RN, while getT_Name and getP_Name give
        	 * t_Name and p_Name.
        	 */
        	public void setRN(int rN) {
        		RN = rN;
        	}
        	public void setYiShouShuLiang(int yiShouShuLiang) {
        		YiShouShuLiang = yiShouShuLiang;
        	}


        	/**
        	 * Although declared after the accessors, these are ordinary instance fields like the
        	 * rest and are null until set.
        	 */
        	private String t_Name ;
            private String p_Name ;

        	public String getT_Name() {
        		return t_Name;
        	}
        	public void setT_Name(String t_Name) {
        		this.t_Name = t_Name;
        	}
        	public String getP_Name() {
        		return p_Name;
        	}
        	public void setP_Name(String p_Name) {
        		this.p_Name = p_Name;
        	}



        }
    }
}
