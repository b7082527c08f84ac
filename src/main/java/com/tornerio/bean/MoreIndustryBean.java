package com.tornerio.bean;

import java.util.List;

/**
 * Same envelope as the other beans; categories are under Types.datalist.
 */
public class MoreIndustryBean  {
private int Content;
private Object Message;
private String ReturnCode;
private List<?> Rows;
private int Total;
private MoreIndustryBean$TypesBean Types;
private boolean IsReturnArray;
/**
 * Primitive flag, so an absent value reads as false.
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
public MoreIndustryBean$TypesBean getTypes() {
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
public void setTypes(MoreIndustryBean$TypesBean types) {
	Types = types;
}
public void setIsReturnArray(boolean isReturnArray) {
	IsReturnArray = isReturnArray;
}
public void setIsSuccess(boolean isSuccess) {
	IsSuccess = isSuccess;
}


}
