package com.tornerio.bean;

import java.util.List;

/**
 * Content is an int here, so an object value under that key cannot map into this bean.
 */
public class IndustryProductBean {
	private int Content;
	private String ReturnCode;
	private List<?> Rows;
	private int Total;
	/**
	 * Product rows live under Types.datalist, not Rows.
	 */
	private IndustryProductBean$TypesBean Types;
	private boolean IsReturnArray;
	/**
	 * False by default, so an absent flag reads as failure.
	 */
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
	public IndustryProductBean$TypesBean getTypes() {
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
	public void setTypes(IndustryProductBean$TypesBean types) {
		Types = types;
	}
	public void setIsReturnArray(boolean isReturnArray) {
		IsReturnArray = isReturnArray;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	
	
	
}
