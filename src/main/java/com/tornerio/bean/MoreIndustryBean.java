/*
 * Carries a response listing further industry categories: the shared envelope fields and, under
 * Types, DatalistBean rows that each give an icon image URL with an O2OBigCategroyId and an
 * O2OBigCategroyName. Those two fields have the same names and types in
 * IndustryProductBean.DatalistBean, so the ids of the two are directly comparable. None of the
 * classes implements Serializable, and accessors only read and write fields.
 */
package com.tornerio.bean;

import java.util.List;

public class MoreIndustryBean  {
private int Content;
private Object Message;
private String ReturnCode;
private List<?> Rows;
private int Total;
private MoreIndustryBean.TypesBean Types;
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
public MoreIndustryBean.TypesBean getTypes() {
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
public void setTypes(MoreIndustryBean.TypesBean types) {
	Types = types;
}
public void setIsReturnArray(boolean isReturnArray) {
	IsReturnArray = isReturnArray;
}
public void setIsSuccess(boolean isSuccess) {
	IsSuccess = isSuccess;
}

    public static class TypesBean  {

    /**
     * Null until setDatalist is called. getDatalist returns the stored list itself rather than a
     * copy, so callers that edit it change this bean.
     */
    private List<MoreIndustryBean.TypesBean.DatalistBean> datalist;

    public List<MoreIndustryBean.TypesBean.DatalistBean> getDatalist() {
    	return datalist;
    }

    public void setDatalist(List<MoreIndustryBean.TypesBean.DatalistBean> datalist) {
    	this.datalist = datalist;
    }

        public static class DatalistBean  {
        private String IconImageUrl;
        /**
         * An int that defaults to 0, so a row that was never filled reports category 0.
         */
        private int O2OBigCategroyId;
        private String O2OBigCategroyName;
        public String getIconImageUrl() {
        	return IconImageUrl;
        }
        public int getO2OBigCategroyId() {
        	return O2OBigCategroyId;
        }
        public String getO2OBigCategroyName() {
        	return O2OBigCategroyName;
        }
        public void setIconImageUrl(String iconImageUrl) {
        	IconImageUrl = iconImageUrl;
        }
        public void setO2OBigCategroyId(int o2oBigCategroyId) {
        	O2OBigCategroyId = o2oBigCategroyId;
        }
        public void setO2OBigCategroyName(String o2oBigCategroyName) {
        	O2OBigCategroyName = o2oBigCategroyName;
        }



        }
    }
}
