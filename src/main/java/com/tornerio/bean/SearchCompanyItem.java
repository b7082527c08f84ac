/*
 * Holds a company search result as a mutable bean: top-level status values (Content,
 * IsReturnArray, IsSuccess, Message, ReturnCode, Total), an untyped Rows list, and a Types holder
 * whose Items list carries one CompanyEntity per company. Nothing here validates or derives
 * values, and each getter hands back exactly what its setter last stored. Reference fields stay
 * null until set, while int, long and boolean fields start at 0 and false. Every class in the file
 * implements Serializable, so the whole graph can be serialized as long as the values placed in
 * Message, Rows and Items are themselves serializable.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 市场供应 企业的 bean
 */
public class SearchCompanyItem implements Serializable {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Typed as Object, so any value can be stored here. When the bean is serialized, a value that
     * does not implement Serializable makes Java serialization throw NotSerializableException.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesBean Types;
    /**
     * Declared List<?>, so callers can read elements only as Object and cannot add typed elements
     * through this reference. The list given to setRows is stored as is, so later changes to it
     * show through getRows.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    /**
     * The doubled prefix comes from the JavaBean rule of starting boolean getters with is, applied
     * to a property already named IsReturnArray. The same holds for isIsSuccess.
     */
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
     * Serializable like the enclosing class, so a SearchCompanyItem whose Types is non-null can
     * be serialized together with its company data.
     */
    public static class TypesBean implements Serializable {

        /**
         * Stays null until setItems is called, so code that loops over the companies must check
         * for null as well as for an empty list.
         */
        private List<CompanyEntity> Items;

        public List<CompanyEntity> getItems() {
            return Items;
        }

        public void setItems(List<CompanyEntity> Items) {
            this.Items = Items;
        }

        /**
         * Each element of Items must be serializable for a non-empty list to serialize, which this
         * marker provides.
         */
        public static class CompanyEntity implements Serializable {
            private int RN;
            private String AccountID;
            private String CompanyName;
            private String CompanyAddress;
            private String MainProduct;
            private String UserCustomerId;
            private String WorkingModel;
            private String MobilePhone;
            private int CompanyID;
            /**
             * Stored as a plain String, so no date parsing or format check happens here.
             */
            private String estiblishTime;
            private String legalPersonName;
            private String bgImageUrl;
            /**
             * id is a long while CompanyID is an int, so only id can hold values above 2147483647.
             */
            private long id;

            public int getRN() {
                return RN;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public String getAccountID() {
                return AccountID;
            }

            public void setAccountID(String AccountID) {
                this.AccountID = AccountID;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getCompanyAddress() {
                return CompanyAddress;
            }

            public void setCompanyAddress(String CompanyAddress) {
                this.CompanyAddress = CompanyAddress;
            }

            public String getMainProduct() {
                return MainProduct;
            }

            public void setMainProduct(String MainProduct) {
                this.MainProduct = MainProduct;
            }

            public String getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(String UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public String getWorkingModel() {
                return WorkingModel;
            }

            public void setWorkingModel(String WorkingModel) {
                this.WorkingModel = WorkingModel;
            }

            public String getMobilePhone() {
                return MobilePhone;
            }

            public void setMobilePhone(String MobilePhone) {
                this.MobilePhone = MobilePhone;
            }

            public int getCompanyID() {
                return CompanyID;
            }

            public void setCompanyID(int CompanyID) {
                this.CompanyID = CompanyID;
            }

            public String getEstiblishTime() {
                return estiblishTime;
            }

            public void setEstiblishTime(String estiblishTime) {
                this.estiblishTime = estiblishTime;
            }

            public String getLegalPersonName() {
                return legalPersonName;
            }

            public void setLegalPersonName(String legalPersonName) {
                this.legalPersonName = legalPersonName;
            }

            public String getBgImageUrl() {
                return bgImageUrl;
            }

            public void setBgImageUrl(String bgImageUrl) {
                this.bgImageUrl = bgImageUrl;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }
    }
}
