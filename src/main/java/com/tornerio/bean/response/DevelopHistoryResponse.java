/*
 * Holds one reply listing development-history entries: the same status envelope as the other
 * response beans here, with the entries under Types.deve. The outer class and both nested classes
 * implement Serializable, so an instance can go through Java serialization, provided the runtime
 * values in Rows and Message are serializable too. Each entry also carries fragmentIndex and
 * isNormal, which the sample payload lacks; they keep their defaults until set.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 发展历程
 *
 */
public class DevelopHistoryResponse implements Serializable{

    /**
     * Message : null
     * Content : 1
     * Rows : []
     * Types : {"deve":[{"Time":"sf","CName":"jhh","Title":"labc","CreateTime":"2016-09-27 01:26:13","GSCompanyID":"123","Category":1,"DeveID":"111"},{"Time":"sf2","CName":"jhh2","Title":"labc2","CreateTime":"2016-09-27 01:26:13","GSCompanyID":"123","Category":2,"DeveID":"111"}]}
     * ReturnCode : 1
     * IsReturnArray : false
     * Total : 2
     * IsSuccess : true
     */

    private int Content;
    private Object Message;
    private String ReturnCode;
    private boolean IsReturnArray;
    private int Total;
    private boolean IsSuccess;
    /**
     * Wildcard list: its elements are only Objects to the reader, and Java serialization of this
     * object fails if any of them is not Serializable.
     */
    private List<?> Rows;
    private TypesBean Types;

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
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

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public int getTotal() {
        return Total;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    public TypesBean getTypes() {
        return Types;
    }

    /**
     * Holds the entry list under the key deve; it is null until setDeve is called.
     */
    public static class TypesBean implements Serializable {
        private List<DeveBean> deve;

        public void setDeve(List<DeveBean> deve) {
            this.deve = deve;
        }

        public List<DeveBean> getDeve() {
            return deve;
        }

        /**
         * One history entry. Time, Title and CreateTime are kept as raw text, so ordering entries
         * by time means parsing CreateTime first.
         */
        public static class DeveBean implements Serializable {
            /**
             * Time : sf
             * CName : jhh
             * Title : labc
             * CreateTime : 2016-09-27 01:26:13
             * GSCompanyID : 123
             * Category : 1
             * DeveID : 111
             */

            private String Time;
            private String CName;
            private String Title;
            private String CreateTime;
            /**
             * Held as int, so a missing value reads as 0 rather than null; the same holds for
             * DeveID.
             */
            private int GSCompanyID;
            /**
             * Held as String, so category checks compare text, e.g. "1", not the int 1.
             */
            private String Category;
            private int DeveID;

            /**
             * Not in the sample payload; it stays 0 until setFragmentIndex is called.
             */
            private int fragmentIndex;
            /**
             * Not in the sample payload; it starts false. Its accessors are isNormal and
             * setNormal, so the bean property is named normal, not isNormal.
             */
            private boolean isNormal;

            public int getFragmentIndex() {
                return fragmentIndex;
            }

            public void setFragmentIndex(int fragmentIndex) {
                this.fragmentIndex = fragmentIndex;
            }

            public boolean isNormal() {
                return isNormal;
            }

            public void setNormal(boolean normal) {
                isNormal = normal;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public void setCName(String CName) {
                this.CName = CName;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setGSCompanyID(int GSCompanyID) {
                this.GSCompanyID = GSCompanyID;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public void setDeveID(int DeveID) {
                this.DeveID = DeveID;
            }

            public String getTime() {
                return Time;
            }

            public String getCName() {
                return CName;
            }

            public String getTitle() {
                return Title;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public int getGSCompanyID() {
                return GSCompanyID;
            }

            public String getCategory() {
                return Category;
            }

            public int getDeveID() {
                return DeveID;
            }
        }
    }

}
