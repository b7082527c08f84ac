/*
 * Carries a category-list response: the shared envelope fields and, under Types, a list of
 * Category objects. Accessors only read and write fields, and none of them copies, checks or
 * converts a value; Content is stored as an int that defaults to 0.
 */
package com.tornerio.bean;

import java.util.List;

public class ItemCategoryBean {

	private int Content;
	/**
	 * Typed as Object, so any value can be stored and a reader must check its runtime type before
	 * use.
	 */
	private Object Message;
	private String ReturnCode;
	private List<?> Rows;
	private int Total;
	private ItemCategoryBean.TypesBean Types;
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
	public ItemCategoryBean.TypesBean getTypes() {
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
	public void setTypes(ItemCategoryBean.TypesBean types) {
		Types = types;
	}
	public void setIsReturnArray(boolean isReturnArray) {
		IsReturnArray = isReturnArray;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	

    public static class TypesBean {

        /**
         * Stays null until setDatalist is called, so code reading getTypes().getDatalist() must
         * check both Types and this list for null before iterating.
         */
        private List<Category> datalist;

    	public List<Category> getDatalist() {
    		return datalist;
    	}

    	public void setDatalist(List<Category> datalist) {
    		this.datalist = datalist;
    	}
    }
}
