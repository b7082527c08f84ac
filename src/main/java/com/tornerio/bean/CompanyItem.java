/*
 * Holds a result envelope whose Types part carries a list of company records made of string and
 * int fields. The envelope, its TypesBean and each CompanyEntity are Serializable, so a whole
 * result can be written as one object graph. Setters store values and getters return them
 * unchanged, with no checks.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyItem implements Serializable{

    /**
     * The fixed serialVersionUID keeps this outer class's serial id stable when its fields change.
     * The nested classes declare none, so their ids are computed from their shape and change with
     * it.
     */
    private static final long serialVersionUID = -6078889471901416071L;

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message and Rows are typed Object and List<?>. Java serialization succeeds only if the
     * objects actually stored there are serializable too; otherwise writing throws
     * NotSerializableException.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesBean Types;
    private List<?> Rows;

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

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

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

    public static class TypesBean implements Serializable{
        /**
         * Ents is returned by reference, so edits made through getEnts change this object's list.
         */
        private List<CompanyEntity> Ents;

        public List<CompanyEntity> getEnts() {
            return Ents;
        }

        public void setEnts(List<CompanyEntity> Ents) {
            this.Ents = Ents;
        }

        public static class CompanyEntity implements Serializable{
            private long id;//用于标识的id
            /**
             * AccountID and UserCustomerId are Strings here, while CollectionWshop's
             * StoreListEntity stores fields of the same names as ints. Values moved between the
             * two need conversion.
             */
            private String AccountID;
            private String CompanyAddress;
            private int CompanyID;
            private String CompanyName;
            private String UserCustomerId;
            private String estiblishTime;
            private String legalPersonName;
            private String MainProduct;
            private String MobilePhone;
            private String WorkingModel;

            /**
             * RN is an int that reads 0 until set. No code here derives it from the record's
             * position in Ents.
             */
            private int RN;
            /**
             * bgImageUrl is plain text, and nothing here checks that it holds a well-formed URL.
             */
            private String bgImageUrl;

            public String getAccountID() {
                return AccountID;
            }

            public String getBgImageUrl() {
                return bgImageUrl;
            }

            public void setBgImageUrl(String bgImageUrl) {
                this.bgImageUrl = bgImageUrl;
            }
            public String getCompanyAddress() {
                return CompanyAddress;
            }

            public int getCompanyID() {
                return CompanyID;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public String getEstiblishTime() {
                return estiblishTime;
            }

            public void setEstiblishTime(String estiblishTime) {
                this.estiblishTime = estiblishTime;
            }

            /**
             * id reads 0 until setId runs. No code here generates or checks it.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLegalPersonName() {
                return legalPersonName;
            }

            public void setLegalPersonName(String legalPersonName) {
                this.legalPersonName = legalPersonName;
            }

            public String getMainProduct() {
                return MainProduct;
            }

            public String getMobilePhone() {
                return MobilePhone;
            }

            public int getRN() {
                return RN;
            }

            public String getUserCustomerId() {
                return UserCustomerId;
            }

            public String getWorkingModel() {
                return WorkingModel;
            }

            public void setAccountID(String AccountID) {
                this.AccountID = AccountID;
            }

            public void setCompanyAddress(String CompanyAddress) {
                this.CompanyAddress = CompanyAddress;
            }

            public void setCompanyID(int CompanyID) {
                this.CompanyID = CompanyID;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public void setMainProduct(String MainProduct) {
                this.MainProduct = MainProduct;
            }

            public void setMobilePhone(String MobilePhone) {
                this.MobilePhone = MobilePhone;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public void setUserCustomerId(String UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public void setWorkingModel(String WorkingModel) {
                this.WorkingModel = WorkingModel;
            }
        }
    }
}
