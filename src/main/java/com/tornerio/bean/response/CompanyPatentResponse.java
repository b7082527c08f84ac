/*
 * Same envelope as the brand and lawsuit responses, here with a list of patent records under
 * Types.patent; all three classes implement Serializable. Unlike the other record types, several
 * patent fields are themselves lists of strings, so one record can carry many agencies, assignees,
 * inventors and classification entries. Getters return the stored lists directly, so changes made
 * through them affect the record.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

public class CompanyPatentResponse implements Serializable{

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    private CompanyPatentResponse.TypesBean Types;
    private List<?> Rows;
    /**
     * An int defaulting to 0 and stored independently of the patent list, so Total need not equal
     * getTypes().getPatent().size(); for instance Total 40 can sit beside a list of 10.
     */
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

    public CompanyPatentResponse.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(CompanyPatentResponse.TypesBean Types) {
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

    public static class TypesBean implements Serializable{

        private List<CompanyPatentResponse.TypesBean.PatentBean> patent;

        public List<CompanyPatentResponse.TypesBean.PatentBean> getPatent() {
            return patent;
        }

        public void setPatent(List<CompanyPatentResponse.TypesBean.PatentBean> patent) {
            this.patent = patent;
        }

        /**
         * One patent record whose list fields may each be null or empty on their own; joining
         * inventors for display with String.join(", ", getInventorStringList()) throws
         * NullPointerException when the list is null and yields "" when it is empty.
         */
        public static class PatentBean implements Serializable{

            private String Id;
            private List<String> Agency;
            private String ApplicationDate;
            private String ApplicationNumber;
            private List<String> AssigneestringList;
            /**
             * IPCDesc and IPCList are separate lists with no link enforced between them, so
             * pairing them by index, e.g. IPCList.get(2) with IPCDesc.get(2), first needs both to
             * hold at least three elements.
             */
            private List<String> IPCDesc;
            private List<String> IPCList;
            private List<String> InventorStringList;
            private String KindCodeDesc;
            private String LegalStatusDesc;
            /**
             * PublicationDate and ApplicationDate are text, so comparing them uses String order
             * rather than calendar order.
             */
            private String PublicationDate;
            private String PublicationNumber;
            private String Title;

            public List<String> getAgency() {
                return Agency;
            }

            /**
             * Keeps the caller's list without copying, so adding to that list later also changes
             * this record.
             */
            public void setAgency(List<String> Agency) {
                this.Agency = Agency;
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

            public List<String> getAssigneestringList() {
                return AssigneestringList;
            }

            public void setAssigneestringList(List<String> AssigneestringList) {
                this.AssigneestringList = AssigneestringList;
            }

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

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public List<String> getInventorStringList() {
                return InventorStringList;
            }

            public void setInventorStringList(List<String> InventorStringList) {
                this.InventorStringList = InventorStringList;
            }

            public String getKindCodeDesc() {
                return KindCodeDesc;
            }

            public void setKindCodeDesc(String KindCodeDesc) {
                this.KindCodeDesc = KindCodeDesc;
            }

            public String getLegalStatusDesc() {
                return LegalStatusDesc;
            }

            public void setLegalStatusDesc(String LegalStatusDesc) {
                this.LegalStatusDesc = LegalStatusDesc;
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
        }
    }
}
