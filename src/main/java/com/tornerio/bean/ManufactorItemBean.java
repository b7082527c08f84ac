package com.tornerio.bean;

import java.util.List;

/**
 * Manufacturer rows arrive under Types.DataList; Content is only an int.
 */
public class ManufactorItemBean {
	private int Content;
	private Object Message;
	private String ReturnCode;
	private List<?> Rows;
	private int Total;
	private ManufactorItemBean$TypesBean Types;
	private boolean IsReturnArray;
	/**
	 * False by default, so an absent value reads as failure.
	 */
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
	public ManufactorItemBean$TypesBean getTypes() {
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
	public void setTypes(ManufactorItemBean$TypesBean manufactorItemTypes) {
		Types = manufactorItemTypes;
	}
	public void setIsReturnArray(boolean isReturnArray) {
		IsReturnArray = isReturnArray;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	
	
}
