/*
 * Holds a response with the same status header as the other response beans here, but its TypesBean
 * carries a single PatentdetailBean rather than lists. Each class is a mutable holder with one
 * getter and setter per field and no validation or derived values. Dates, numbers and descriptions
 * in the detail are all plain strings. Its multi-valued fields are lists of strings stored and
 * returned by reference.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * Has the same header fields as NewProductIndexResponse but shares no supertype with it other than
 * Object, so one cannot be used in place of the other.
 */
public class PatentDetailResponse {

    /**
     * Content and Total read 0, and IsReturnArray and IsSuccess read false, until set, so an
     * unfilled object cannot be told apart from one explicitly set to these values.
     */
    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Typed Object, so any value or null can be stored; readers must inspect or cast it.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;

    /**
     * Stays null until setTypes is called, so getTypes().getPatentdetail() throws
     * NullPointerException on an unfilled object.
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

    /**
     * Holds at most one PatentdetailBean, not a list. It is null until setPatentdetail is called.
     */
    public static class TypesBean {

        private PatentdetailBean patentdetail;

        public PatentdetailBean getPatentdetail() {
            return patentdetail;
        }

        public void setPatentdetail(PatentdetailBean patentdetail) {
            this.patentdetail = patentdetail;
        }

        public static class PatentdetailBean {
            /**
             * Named Abstract with a capital A because the lowercase word abstract is a reserved
             * Java keyword and cannot be an identifier. The getter getAbstract still yields the
             * JavaBeans property abstract.
             */
            private String Abstract;
            private String Agent;
            /**
             * ApplicationDate, LegalStatusDate and PublicationDate are plain strings. No parsing
             * or format check happens here, so any comparison by date needs conversion by the
             * reader.
             */
            private String ApplicationDate;
            private String ApplicationNumber;
            /**
             * The spelling AssiantExaminer is used alike by the field, getter and setter, so a
             * rename must change all three along with anything that reads the property by name.
             */
            private String AssiantExaminer;
            private String Cites;
            private String DocumentTypes;
            private String KindCodeDesc;
            private String LegalStatusDate;
            private String LegalStatusDesc;
            private String OtherReferences;
            private String PatentImage;
            private String PrimaryExaminer;
            private String PublicationDate;
            private String PublicationNumber;
            private String Title;
            /**
             * Agency and the four lists after it are null until set. Each getter returns the same
             * list instance that was set, so a caller that modifies a returned list changes this
             * object.
             */
            private List<String> Agency;
            private List<String> AssigneestringList;
            /**
             * IPCDesc and IPCList are separate lists; nothing here keeps them the same length or
             * aligns their indexes.
             */
            private List<String> IPCDesc;
            private List<String> IPCList;
            private List<String> InventorStringList;

            public String getAbstract() {
                return Abstract;
            }

            public void setAbstract(String Abstract) {
                this.Abstract = Abstract;
            }

            public String getAgent() {
                return Agent;
            }

            public void setAgent(String Agent) {
                this.Agent = Agent;
            }

            public String getApplicationDate() {
                return ApplicationDate;
            }

            public void setApplicationDate(String ApplicationDate) {
                this.ApplicationDate = ApplicationDate;
            }

            public String getApplicationNumber() {
                return ApplicationNumber;
            }

            public void setApplicationNumber(String ApplicationNumber) {
                this.ApplicationNumber = ApplicationNumber;
            }

            public String getAssiantExaminer() {
                return AssiantExaminer;
            }

            public void setAssiantExaminer(String AssiantExaminer) {
                this.AssiantExaminer = AssiantExaminer;
            }

            public String getCites() {
                return Cites;
            }

            public void setCites(String Cites) {
                this.Cites = Cites;
            }

            public String getDocumentTypes() {
                return DocumentTypes;
            }

            public void setDocumentTypes(String DocumentTypes) {
                this.DocumentTypes = DocumentTypes;
            }

            public String getKindCodeDesc() {
                return KindCodeDesc;
            }

            public void setKindCodeDesc(String KindCodeDesc) {
                this.KindCodeDesc = KindCodeDesc;
            }

            public String getLegalStatusDate() {
                return LegalStatusDate;
            }

            public void setLegalStatusDate(String LegalStatusDate) {
                this.LegalStatusDate = LegalStatusDate;
            }

            public String getLegalStatusDesc() {
                return LegalStatusDesc;
            }

            public void setLegalStatusDesc(String LegalStatusDesc) {
                this.LegalStatusDesc = LegalStatusDesc;
            }

            public String getOtherReferences() {
                return OtherReferences;
            }

            public void setOtherReferences(String OtherReferences) {
                this.OtherReferences = OtherReferences;
            }

            public String getPatentImage() {
                return PatentImage;
            }

            public void setPatentImage(String PatentImage) {
                this.PatentImage = PatentImage;
            }

            public String getPrimaryExaminer() {
                return PrimaryExaminer;
            }

            public void setPrimaryExaminer(String PrimaryExaminer) {
                this.PrimaryExaminer = PrimaryExaminer;
            }

            public String getPublicationDate() {
                return PublicationDate;
            }

            public void setPublicationDate(String PublicationDate) {
                this.PublicationDate = PublicationDate;
            }

            public String getPublicationNumber() {
                return PublicationNumber;
            }

            public void setPublicationNumber(String PublicationNumber) {
                this.PublicationNumber = PublicationNumber;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public List<String> getAgency() {
                return Agency;
            }

            public void setAgency(List<String> Agency) {
                this.Agency = Agency;
            }

            public List<String> getAssigneestringList() {
                return AssigneestringList;
            }

            public void setAssigneestringList(List<String> AssigneestringList) {
                this.AssigneestringList = AssigneestringList;
            }

            /**
             * getIPCDesc exposes the JavaBeans property IPCDesc unchanged, because its first two
             * letters are uppercase.
             */
            public List<String> getIPCDesc() {
                return IPCDesc;
            }

            public void setIPCDesc(List<String> IPCDesc) {
                this.IPCDesc = IPCDesc;
            }

            public List<String> getIPCList() {
                return IPCList;
            }

            public void setIPCList(List<String> IPCList) {
                this.IPCList = IPCList;
            }

            public List<String> getInventorStringList() {
                return InventorStringList;
            }

            public void setInventorStringList(List<String> InventorStringList) {
                this.InventorStringList = InventorStringList;
            }
        }
    }
}
