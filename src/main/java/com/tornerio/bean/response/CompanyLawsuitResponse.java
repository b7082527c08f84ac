/*
 * Wraps a company's lawsuit list in the shared result envelope of success flag, return code,
 * message, counters and untyped Rows, with the typed records under Types.lawsuit. The outer and
 * nested classes implement Serializable, so the object graph can be written with Java
 * serialization provided Message and Rows hold serializable objects. Each class only stores and
 * returns references, without copying or checking them.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

public class CompanyLawsuitResponse implements Serializable{

    /**
     * Content and Total are ints, so both read 0 when never set, and a caller cannot tell an unset
     * count from a real zero.
     */
    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    private CompanyLawsuitResponse.TypesBean Types;
    private List<?> Rows;
    private int Total;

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

    /**
     * Defaults to false, so a response object that was never given a value reads as unsuccessful.
     */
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

    public CompanyLawsuitResponse.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(CompanyLawsuitResponse.TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * Holds only the lawsuit list; getTypes().getLawsuit() can return null at either step, so both
     * need a null check before iterating.
     */
    public static class TypesBean implements Serializable{

        private List<CompanyLawsuitResponse.TypesBean.LawsuitBean> lawsuit;

        public List<CompanyLawsuitResponse.TypesBean.LawsuitBean> getLawsuit() {
            return lawsuit;
        }

        public void setLawsuit(List<CompanyLawsuitResponse.TypesBean.LawsuitBean> lawsuit) {
            this.lawsuit = lawsuit;
        }

        /**
         * One lawsuit record. The identifiers GSCompanyID, ID and Rn are ints, while CreateTime,
         * UpdateTime and submittime are text, so any time comparison or parsing is left to
         * callers.
         */
        public static class LawsuitBean implements Serializable{

            /**
             * Field names mix lowercase (caseno, court, doctype) and uppercase (CreateTime, ID)
             * first letters, while accessors capitalize either way, e.g. caseno gives getCaseno
             * and ID gives getID, so anything matching by field name must use the exact spelling.
             */
            private String caseno;
            private String court;
            private String CreateTime;
            private String doctype;
            private int GSCompanyID;
            private int ID;
            /**
             * Stored as given; nothing in this class sets, orders or checks Rn.
             */
            private int Rn;
            private String submittime;
            private String title;
            private String UpdateTime;
            /**
             * Plain text with no parsing or validation here, so a malformed value reaches callers
             * unchanged.
             */
            private String url;

            public String getCaseno() {
                return caseno;
            }

            public void setCaseno(String caseno) {
                this.caseno = caseno;
            }

            public String getCourt() {
                return court;
            }

            public void setCourt(String court) {
                this.court = court;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getDoctype() {
                return doctype;
            }

            public void setDoctype(String doctype) {
                this.doctype = doctype;
            }

            public int getGSCompanyID() {
                return GSCompanyID;
            }

            public void setGSCompanyID(int GSCompanyID) {
                this.GSCompanyID = GSCompanyID;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getRn() {
                return Rn;
            }

            public void setRn(int Rn) {
                this.Rn = Rn;
            }

            public String getSubmittime() {
                return submittime;
            }

            public void setSubmittime(String submittime) {
                this.submittime = submittime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
