/*
 * Holds a result envelope whose Types part carries one list of entries, each a display string
 * paired with an integer id. Values pass through the setters and getters untouched. ColumnsBean
 * has the same envelope fields and differs only in what its datalist entries hold.
 */
package com.tornerio.bean;

import java.util.List;

public class ColumnItemBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesBean Types;
    /**
     * Rows is untyped and returned by reference, so edits made through getRows reach this object.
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

    /**
     * TypesBean and its DatalistBean are static nested classes of this bean. They are therefore
     * different types from the like-named classes in ColumnsBean and ColumnByBrandBean.
     */
    public static class TypesBean {
        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        public static class DatalistBean {

            private String DropDownListDataValue;
            /**
             * IndustryDataId reads 0 when never set, the same value a real id of 0 would give.
             */
            private int IndustryDataId;

            public String getDropDownListDataValue() {
                return DropDownListDataValue;
            }

            public int getIndustryDataId() {
                return IndustryDataId;
            }

            public void setDropDownListDataValue(String DropDownListDataValue) {
                this.DropDownListDataValue = DropDownListDataValue;
            }

            public void setIndustryDataId(int IndustryDataId) {
                this.IndustryDataId = IndustryDataId;
            }
        }
    }
}
