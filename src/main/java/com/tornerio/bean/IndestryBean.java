/*
 * Holds a nested result object with IsSuccess and IsReturnArray flags, a ReturnCode, an Object
 * Message, Content and Total ints, an untyped Rows list and a Types object. Types has one
 * DataList, and each entry carries an int Id, an IndustryName, a CatogeryImg string and its own
 * int Total. Accessors store and return values and list references unchanged.
 */
package com.tornerio.bean;

import java.util.List;

public class IndestryBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    /**
     * This top-level Total is separate from the Total inside each DataListBean. Nothing here sums
     * the per-entry values or compares them with it.
     */
    private int Total;
    private IndestryBean.TypesBean Types;
    private List<?> Rows;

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

    public IndestryBean.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(IndestryBean.TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public static class TypesBean {
        private List<IndestryBean.TypesBean.DataListBean> DataList;

        public List<IndestryBean.TypesBean.DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<IndestryBean.TypesBean.DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * CatogeryImg keeps the same spelling in the field and in getCatogeryImg and
         * setCatogeryImg, so callers must use that exact spelling.
         */
        public static class DataListBean {
            private String CatogeryImg;
            private int Id;
            private String IndustryName;
            /**
             * This per-entry Total is an int that reads 0 until setTotal is called on that entry.
             */
            private int Total;

            public String getCatogeryImg() {
                return CatogeryImg;
            }

            public void setCatogeryImg(String CatogeryImg) {
                this.CatogeryImg = CatogeryImg;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getIndustryName() {
                return IndustryName;
            }

            public void setIndustryName(String IndustryName) {
                this.IndustryName = IndustryName;
            }

            public int getTotal() {
                return Total;
            }

            public void setTotal(int Total) {
                this.Total = Total;
            }
        }
    }
}
