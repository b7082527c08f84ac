/*
 * Holds a nested result object with IsSuccess and IsReturnArray flags, a ReturnCode, an Object
 * Message, Content and Total ints, an untyped Rows list and a Types object. The Types object's
 * DataList holds entries made of an int id, a materialName string and an int parentId. Each
 * accessor stores or returns its value exactly as given.
 */
package com.tornerio.bean;

import java.util.List;

public class HGItemVaritesBean {

    private boolean IsReturnArray;
    private boolean IsSuccess;

    private int Content;
    private Object Message;
    private String ReturnCode;
    /**
     * Total is an int kept apart from DataList. Nothing here checks that it equals the size of
     * that list.
     */
    private int Total;
    private HGItemVaritesBean.TypesBean Types;
    private List<?> Rows;

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public HGItemVaritesBean.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(HGItemVaritesBean.TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public static class TypesBean {
        private List<HGItemVaritesBean.TypesBean.DataListBean> DataList;

        public List<HGItemVaritesBean.TypesBean.DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<HGItemVaritesBean.TypesBean.DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * Entries refer to one another, if at all, only through int values. An entry holds no
         * object reference to any other entry.
         */
        public static class DataListBean {
            private int id;
            private String materialName;
            /**
             * HGVaritesBean declares the same names id, materialName and parentId, and there id
             * and parentId are public ints.
             */
            private int parentId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }
        }
    }
}
