/*
 * Holds one reply listing records under Types.disHonest, wrapped in the same status envelope the
 * other response beans here use. Every record field is a String, so dates, codes and card numbers
 * arrive and stay as raw text. The outer class and both nested classes implement Serializable;
 * Java serialization of a whole reply also requires the runtime values in Rows and Message to be
 * serializable. Record field names are lower-case, matching the lower-case keys of the sample
 * payload, unlike the capitalised envelope keys.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 失信被执行人
 *
 */
public class DishonestResponse implements Serializable {

    /**
     * Message : null
     * Content : 0
     * Rows : []
     * Types : {"disHonest":[{"regdate":null,"businessentity":null,"duty":null,"casecode":null,"cardnum":null,"iname":null,"performance":null,"areaname":null,"gistunit":null,"publishdate":null,"type":null,"courtname":null,"disrupttypename":null,"gistid":null},{"regdate":null,"businessentity":null,"duty":null,"casecode":null,"cardnum":null,"iname":null,"performance":null,"areaname":null,"gistunit":null,"publishdate":null,"type":null,"courtname":null,"disrupttypename":null,"gistid":null}]}
     * ReturnCode : 1
     * IsReturnArray : false
     * Total : 2
     * IsSuccess : true
     */

    private int Content;
    /**
     * Typed Object, so callers test its runtime type before casting; it is null in the sample.
     */
    private Object Message;
    /**
     * Compared as text: a check on the code reads "1".equals(getReturnCode()), not an int
     * comparison.
     */
    private String ReturnCode;
    private boolean IsReturnArray;
    /**
     * Sent separately from the list. Nothing here keeps it equal to the size of
     * getTypes().getDisHonest(), so use the list size when iterating.
     */
    private int Total;
    /**
     * No code here ties this flag to ReturnCode, so the two are read and trusted independently.
     */
    private boolean IsSuccess;
    private List<?> Rows;
    /**
     * Null until setTypes is called; guard before calling getDisHonest().
     */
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
     * Wraps the single list under the key disHonest. The capital H is part of the key, so the
     * accessors are setDisHonest and getDisHonest.
     */
    public static class TypesBean implements Serializable{
        private List<DisHonestBean> disHonest;

        public void setDisHonest(List<DisHonestBean> disHonest) {
            this.disHonest = disHonest;
        }

        public List<DisHonestBean> getDisHonest() {
            return disHonest;
        }

        /**
         * One record of fourteen String fields, each null unless set. There is no validation, so
         * empty or malformed text passes through unchanged.
         */
        public static class DisHonestBean implements Serializable{
            /**
             * regdate : null
             * businessentity : null
             * duty : null
             * casecode : null
             * cardnum : null
             * iname : null
             * performance : null
             * areaname : null
             * gistunit : null
             * publishdate : null
             * type : null
             * courtname : null
             * disrupttypename : null
             * gistid : null
             */

            private String regdate;
            private String businessentity;
            private String duty;
            /**
             * Kept as text like cardnum; compare with equals, not ==, since each reply brings its
             * own String instances.
             */
            private String casecode;
            /**
             * Card numbers are kept as String, so leading zeros and any letters survive; do not
             * convert them to a number.
             */
            private String cardnum;
            private String iname;
            private String performance;
            private String areaname;
            private String gistunit;
            /**
             * publishdate and regdate are both plain text; compare them only after parsing,
             * because string order follows characters, not dates.
             */
            private String publishdate;
            /**
             * A plain String, with no set of allowed values checked here.
             */
            private String type;
            private String courtname;
            private String disrupttypename;
            private String gistid;

            public void setRegdate(String regdate) {
                this.regdate = regdate;
            }

            public void setBusinessentity(String businessentity) {
                this.businessentity = businessentity;
            }

            public void setDuty(String duty) {
                this.duty = duty;
            }

            public void setCasecode(String casecode) {
                this.casecode = casecode;
            }

            public void setCardnum(String cardnum) {
                this.cardnum = cardnum;
            }

            public void setIname(String iname) {
                this.iname = iname;
            }

            public void setPerformance(String performance) {
                this.performance = performance;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public void setGistunit(String gistunit) {
                this.gistunit = gistunit;
            }

            public void setPublishdate(String publishdate) {
                this.publishdate = publishdate;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setCourtname(String courtname) {
                this.courtname = courtname;
            }

            public void setDisrupttypename(String disrupttypename) {
                this.disrupttypename = disrupttypename;
            }

            public void setGistid(String gistid) {
                this.gistid = gistid;
            }

            public String getRegdate() {
                return regdate;
            }

            public String getBusinessentity() {
                return businessentity;
            }

            public String getDuty() {
                return duty;
            }

            public String getCasecode() {
                return casecode;
            }

            public String getCardnum() {
                return cardnum;
            }

            public String getIname() {
                return iname;
            }

            public String getPerformance() {
                return performance;
            }

            public String getAreaname() {
                return areaname;
            }

            public String getGistunit() {
                return gistunit;
            }

            public String getPublishdate() {
                return publishdate;
            }

            public String getType() {
                return type;
            }

            public String getCourtname() {
                return courtname;
            }

            public String getDisrupttypename() {
                return disrupttypename;
            }

            public String getGistid() {
                return gistid;
            }
        }
    }

}
