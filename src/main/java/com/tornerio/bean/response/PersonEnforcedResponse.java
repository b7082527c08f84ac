/*
 * Holds a response with the common status header, whose TypesBean carries a list of CourtBean
 * records made of string and int fields. The outer class and both nested classes implement
 * Serializable, so the whole object graph can go through Java serialization. That succeeds only if
 * the objects actually held in Message, Rows and the court list are serializable too. As in the
 * other beans, setters store values and references unchanged and getters hand them back.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

public class PersonEnforcedResponse implements Serializable{

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Declared Object, so serialization depends on the runtime type stored here; a
     * non-serializable value makes writeObject throw NotSerializableException.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;

    /**
     * Stays null until setTypes is called, so getTypes().getCourt() throws NullPointerException on
     * an unfilled object.
     */
    private TypesBean Types;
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

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public static class TypesBean implements Serializable {

        /**
         * Null until set. Its elements are CourtBean instances, which are serializable, but the
         * list implementation itself must also be serializable for the enclosing object to
         * serialize.
         */
        private List<CourtBean> court;

        public List<CourtBean> getCourt() {
            return court;
        }

        public void setCourt(List<CourtBean> court) {
            this.court = court;
        }

        public static class CourtBean implements Serializable{
            private String Anno;
            private String Biaodi;
            /**
             * Createdate, Liandate and Updatedate are plain strings. No date parsing or format
             * check happens, so each holds whatever text the setter receives.
             */
            private String Createdate;
            private String ExecuteGov;
            /**
             * Follows and Sourceid are ints and read 0 when never set, so an unset value looks the
             * same as a real zero.
             */
            private int Follows;
            /**
             * Id is a String rather than a number, so any text is accepted, and two Ids must be
             * compared with equals.
             */
            private String Id;
            private String Liandate;
            private String Name;
            private String PartyCardNum;
            private int Sourceid;
            /**
             * Status is a free-form String; this class defines no fixed set of values for it.
             */
            private String Status;
            private String Updatedate;

            public String getAnno() {
                return Anno;
            }

            public void setAnno(String Anno) {
                this.Anno = Anno;
            }

            public String getBiaodi() {
                return Biaodi;
            }

            public void setBiaodi(String Biaodi) {
                this.Biaodi = Biaodi;
            }

            public String getCreatedate() {
                return Createdate;
            }

            public void setCreatedate(String Createdate) {
                this.Createdate = Createdate;
            }

            public String getExecuteGov() {
                return ExecuteGov;
            }

            public void setExecuteGov(String ExecuteGov) {
                this.ExecuteGov = ExecuteGov;
            }

            public int getFollows() {
                return Follows;
            }

            public void setFollows(int Follows) {
                this.Follows = Follows;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getLiandate() {
                return Liandate;
            }

            public void setLiandate(String Liandate) {
                this.Liandate = Liandate;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPartyCardNum() {
                return PartyCardNum;
            }

            public void setPartyCardNum(String PartyCardNum) {
                this.PartyCardNum = PartyCardNum;
            }

            public int getSourceid() {
                return Sourceid;
            }

            public void setSourceid(int Sourceid) {
                this.Sourceid = Sourceid;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getUpdatedate() {
                return Updatedate;
            }

            public void setUpdatedate(String Updatedate) {
                this.Updatedate = Updatedate;
            }
        }
    }
}
