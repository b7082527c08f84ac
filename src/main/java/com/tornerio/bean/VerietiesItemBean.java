/*
 * Holds one result envelope: status fields (IsSuccess, ReturnCode, Message, Total, Content), an
 * untyped Rows list, and a nested TypesBean whose DataList carries entries with id, materialName
 * and parentId. Every member is a plain field behind a getter and setter, with no validation, no
 * defaults beyond Java's zero, false and null, and no cross-field checks, so each value comes back
 * exactly as last set.
 */
package com.tornerio.bean;

import java.util.List;

public class VerietiesItemBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesBean Types;
    /**
     * Declared as List<?>, so elements can be read only as Object; a caller that knows the element
     * type must cast, and nothing but null can be added through this reference.
     */
    private List<?> Rows;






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

    /**
     * The getter name puts the JavaBean is prefix on a field already named IsReturnArray, giving
     * isIsReturnArray; the same pattern yields isIsSuccess.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public static class TypesBean {
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * parentId is a plain int with no link enforced to any id in DataList; an unset value
         * reads as 0, the same as a real parentId of 0.
         */
        public static class DataListBean {

            private int id;
            private String materialName;
            private int parentId;

            public void setId(int id) {
                this.id = id;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getId() {
                return id;
            }

            public String getMaterialName() {
                return materialName;
            }

            public int getParentId() {
                return parentId;
            }
        }
    }

}
