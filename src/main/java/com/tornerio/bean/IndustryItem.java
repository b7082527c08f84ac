package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取行业列表 的实体类
 */
public class IndustryItem implements Serializable {

	/**
	 * Fixed serialVersionUID keeps serialized instances readable after field changes; change it
	 * only when old serialized data should be rejected.
	 */
	private static final long serialVersionUID = 1273946162754602724L;
	/**
	 * Unlike the sibling beans, Content here is an object holding the industry tree, not an int.
	 */
	private IndustryItem$ContentEntity Content;
	/**
	 * Typed as Object because the value may arrive as text or another shape; callers must check
	 * its type before casting.
	 */
	private Object Message;
	private String ReturnCode;
	/**
	 * Rows has no element type, so reading it needs an unchecked cast.
	 */
	private List<?> Rows;
	private int Total;
	private IndustryItem$TypesEntity Types;
	/**
	 * Primitive booleans default to false, so a missing flag reads the same as an explicit false.
	 */
	private boolean IsReturnArray;
	private boolean IsSuccess;
	public IndustryItem$ContentEntity getContent() {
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
	public IndustryItem$TypesEntity getTypes() {
		return Types;
	}
	/**
	 * The "isIs" prefix keeps getter and setter pairs matched to the capitalised field names used
	 * by bean mapping.
	 */
	public boolean isIsReturnArray() {
		return IsReturnArray;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setContent(IndustryItem$ContentEntity entity) {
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
	public void setTypes(IndustryItem$TypesEntity entity) {
		Types = entity;
	}
	
	
	
}
