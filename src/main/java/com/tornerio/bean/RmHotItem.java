/*
 * Holds a result envelope with status fields, an Object message, an untyped row list and a nested
 * TypesBean whose Connections list carries ConnectionsBean profile records. All three classes
 * implement Serializable, so an RmHotItem can be written with Java serialization together with its
 * nested objects, provided the values in Message and Rows are serializable too. Each member is a
 * private field with a plain getter and setter and no validation.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

public class RmHotItem implements Serializable{

    /**
     * Fixed value, so Java serialization treats this class as compatible across field changes.
     * Altering it makes instances written earlier fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 2987536047568783728L;

    private int Content;
    private String ReturnCode;
    private int Total;

    private RmHotItem.TypesBean Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Typed Object. If it holds a value that is not Serializable, writing the item throws
     * NotSerializableException, and the same applies to the elements of Rows.
     */
    private Object Message;
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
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

    public RmHotItem.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(RmHotItem.TypesBean Types) {
        this.Types = Types;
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

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * Must implement Serializable because the Types field is written along with the outer object.
     * Unlike RmHotItem it declares no serialVersionUID, so Java computes one from the class shape,
     * and a member change can break reading older streams.
     */
    public static class TypesBean implements Serializable{
        private List<RmHotItem.TypesBean.ConnectionsBean> Connections;

        public List<RmHotItem.TypesBean.ConnectionsBean> getConnections() {
            return Connections;
        }

        public void setConnections(List<RmHotItem.TypesBean.ConnectionsBean> Connections) {
            this.Connections = Connections;
        }

        /**
         * Also declares no serialVersionUID, so the same shape-based id applies. Being static
         * nested, each instance serializes without any enclosing object.
         */
        public static class ConnectionsBean implements Serializable{

            private int AccountID;
            private String City;
            private String Company;
            private String CompanyType;
            private String DeptName;
            private String HeadImg;
            private String MainProduct;
            private String Profession;
            /**
             * RN is a plain int stored as given, and 0 cannot be told apart from an unset value.
             */
            private int RN;
            private int UserCustomerId;
            private String UserCustomerName;
            /**
             * bgImageUrl and niName are lowercase unlike their neighbours, yet their accessors
             * still read getBgImageUrl and getNiName.
             */
            private String bgImageUrl;
            private String niName;
            private String AccountName;

            public String getAccountName() {
                return AccountName;
            }

            /**
             * The parameter differs from the field only in case, so the bare assignment reaches
             * the field without this.
             */
            public void setAccountName(String accountName) {
                AccountName = accountName;
            }

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getCompany() {
                return Company;
            }

            public void setCompany(String Company) {
                this.Company = Company;
            }

            public String getCompanyType() {
                return CompanyType;
            }

            public void setCompanyType(String CompanyType) {
                this.CompanyType = CompanyType;
            }

            public String getDeptName() {
                return DeptName;
            }

            public void setDeptName(String DeptName) {
                this.DeptName = DeptName;
            }

            public String getHeadImg() {
                return HeadImg;
            }

            public void setHeadImg(String HeadImg) {
                this.HeadImg = HeadImg;
            }

            public String getMainProduct() {
                return MainProduct;
            }

            public void setMainProduct(String MainProduct) {
                this.MainProduct = MainProduct;
            }

            public String getProfession() {
                return Profession;
            }

            public void setProfession(String Profession) {
                this.Profession = Profession;
            }

            public int getRN() {
                return RN;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public String getUserCustomerName() {
                return UserCustomerName;
            }

            public void setUserCustomerName(String UserCustomerName) {
                this.UserCustomerName = UserCustomerName;
            }

            public String getBgImageUrl() {
                return bgImageUrl;
            }

            public void setBgImageUrl(String bgImageUrl) {
                this.bgImageUrl = bgImageUrl;
            }

            public String getNiName() {
                return niName;
            }

            public void setNiName(String niName) {
                this.niName = niName;
            }
        }
    }
}
