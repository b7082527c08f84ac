/*
 * Wraps a Table list of TableEntity records, each holding customer, account and company fields
 * that are set and read through plain accessors. Nothing is checked or converted on the way in.
 * The only behaviour beyond storage is TableEntity.toString, which renders every field into one
 * string.
 */
package com.tornerio.bean;

import java.util.List;

public class WebCallBackBean {

    /**
     * Unset, this stays null rather than an empty list, so callers that iterate it must check for
     * null first.
     */
    private List<TableEntity> Table;

    public List<TableEntity> getTable() {
        return Table;
    }

    public void setTable(List<TableEntity> Table) {
        this.Table = Table;
    }

    public static class TableEntity {

        /**
         * The int ids read as 0 until set, and a caller cannot tell that apart from a real id of
         * 0.
         */
        private int UserCustomerId;
        private String UserCustomerName;
        private int AccountID;
        private String niName;
        private String HeadImg;
        private String CompanyName;
        private String MobilePhone;
        private String CompanyAddress;
        private int CompanyID;

        public void setUserCustomerId(int UserCustomerId) {
            this.UserCustomerId = UserCustomerId;
        }

        public void setUserCustomerName(String UserCustomerName) {
            this.UserCustomerName = UserCustomerName;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        /**
         * The field is niName with a lowercase n, so the accessor pair is setNiName and getNiName.
         */
        public void setNiName(String niName) {
            this.niName = niName;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public void setCompanyAddress(String CompanyAddress) {
            this.CompanyAddress = CompanyAddress;
        }

        public void setCompanyID(int CompanyID) {
            this.CompanyID = CompanyID;
        }

        public int getUserCustomerId() {
            return UserCustomerId;
        }

        public String getUserCustomerName() {
            return UserCustomerName;
        }

        public int getAccountID() {
            return AccountID;
        }

        public String getNiName() {
            return niName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public String getCompanyAddress() {
            return CompanyAddress;
        }

        public int getCompanyID() {
            return CompanyID;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and int fields are not; a null string
            // still prints inside quotes, so an unset UserCustomerName shows as
            // UserCustomerName='null' and an unset AccountID as AccountID=0.
            return "TableEntity{" +
                    "UserCustomerId=" + UserCustomerId +
                    ", UserCustomerName='" + UserCustomerName + '\'' +
                    ", AccountID=" + AccountID +
                    ", niName='" + niName + '\'' +
                    ", HeadImg='" + HeadImg + '\'' +
                    ", CompanyName='" + CompanyName + '\'' +
                    ", MobilePhone='" + MobilePhone + '\'' +
                    ", CompanyAddress='" + CompanyAddress + '\'' +
                    ", CompanyID=" + CompanyID +
                    '}';
        }
    }
}
