/*
 * Holds a nested result object with the same top-level shape as the other wrappers in this
 * package: IsSuccess and IsReturnArray flags, a ReturnCode, an Object Message, Content and Total
 * ints, an untyped Rows list and a Types object. Types carries a single DataList, and each entry
 * holds a brandName plus int categoryId, enterpriseId and id. Accessors store and return
 * references unchanged, so a list given to a setter is the same list later returned.
 */
package com.tornerio.bean;

import java.util.List;

public class HGItemProductBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;

    private String ReturnCode;
    private int Total;
    private List<?> Rows;
    private HGItemProductBean.TypesBean Types;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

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

    public HGItemProductBean.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(HGItemProductBean.TypesBean Types) {
        this.Types = Types;
    }

    /**
     * The stored list comes back as List<?>, so its elements can only be read as Object. setRows
     * accepts a list of any element type.
     */
    public List<?> getRows() {

        return Rows;
    }

    public void setRows(List<?> rows) {
        Rows = rows;
    }

    public static class TypesBean {
        private List<HGItemProductBean.TypesBean.DataListBean> DataList;

        public List<HGItemProductBean.TypesBean.DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<HGItemProductBean.TypesBean.DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * The names brandName, categoryId and enterpriseId match fields of HGProductBean, but this
         * class has no method that builds an HGProductBean or copies values into one.
         */
        public static class DataListBean {
            private String brandName;
            private int categoryId;
            private int enterpriseId;
            /**
             * id is a primitive int, so an entry that is never given an id reads as 0.
             */
            private int id;

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
