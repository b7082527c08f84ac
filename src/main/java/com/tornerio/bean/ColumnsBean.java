/*
 * Holds a result envelope whose Types part carries one list of column entries, each an integer id
 * with a name. Its envelope fields mirror ColumnItemBean's exactly and only the datalist entry
 * type differs. Code that handles both needs separate casts or copies.
 */
package com.tornerio.bean;

import java.util.List;

public class ColumnsBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    /**
     * Total is stored as given. No code here ties it to the size of Rows or datalist.
     */
    private int Total;
    private TypesBean Types;
    /**
     * Rows has no element type, and getRows returns the same list object rather than a copy.
     */
    private List<?> Rows;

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

    public TypesBean getTypes() {
        return Types;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public static class TypesBean {
        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        /**
         * This DatalistBean and ColumnByBrandBean.TypesBean.DatalistBean share field names but are
         * unrelated classes.
         */
        public static class DatalistBean {

            /**
             * The id is an int that reads 0 until set, and the name reads null until set.
             */
            private int IndustryColumnID;
            private String IndustryColumnName;

            public int getIndustryColumnID() {
                return IndustryColumnID;
            }

            public String getIndustryColumnName() {
                return IndustryColumnName;
            }

            public void setIndustryColumnID(int IndustryColumnID) {
                this.IndustryColumnID = IndustryColumnID;
            }

            public void setIndustryColumnName(String IndustryColumnName) {
                this.IndustryColumnName = IndustryColumnName;
            }
        }
    }
}
