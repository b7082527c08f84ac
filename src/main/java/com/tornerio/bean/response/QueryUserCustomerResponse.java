/*
 * Mirrors a three-level shape: the outer object holds a DataEntity in data, which holds a
 * UserInfoEntity with the card's eight String fields. Each level starts null and has plain
 * accessors, so a reader must check getData() and getUserInfo() before reading any field.
 */
package com.tornerio.bean.response;

/**
 * The card of a user found by a scanned code.
 */
public class QueryUserCustomerResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no outer instance; its one field, UserInfo, may be null.
     */
    public static class DataEntity {

        private UserInfoEntity UserInfo;

        public UserInfoEntity getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(UserInfoEntity UserInfo) {
            this.UserInfo = UserInfo;
        }

        /**
         * Eight String fields with plain accessors and no checks; ids stay text, so compare them
         * with equals.
         */
        public static class UserInfoEntity {

            /**
             * UserCustomerId and CustomerUserId are two separate ids; nothing here ties one to the
             * other, so use the one a caller asks for.
             */
            private String UserCustomerId;
            private String CustomerUserId;
            private String CustomerUserName;
            /**
             * Null until set; no default name is filled in here.
             */
            private String UserRemarks;
            /**
             * An image location as text, not checked here.
             */
            private String CustomerLogo;
            private String CompanyName;
            private String Profession;
            /**
             * Null until set, like every field here.
             */
            private String DeptName;

            public String getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(String UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public String getCustomerUserId() {
                return CustomerUserId;
            }

            public void setCustomerUserId(String CustomerUserId) {
                this.CustomerUserId = CustomerUserId;
            }

            public String getCustomerUserName() {
                return CustomerUserName;
            }

            public void setCustomerUserName(String CustomerUserName) {
                this.CustomerUserName = CustomerUserName;
            }

            public String getUserRemarks() {
                return UserRemarks;
            }

            public void setUserRemarks(String UserRemarks) {
                this.UserRemarks = UserRemarks;
            }

            public String getCustomerLogo() {
                return CustomerLogo;
            }

            public void setCustomerLogo(String CustomerLogo) {
                this.CustomerLogo = CustomerLogo;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getProfession() {
                return Profession;
            }

            public void setProfession(String Profession) {
                this.Profession = Profession;
            }

            public String getDeptName() {
                return DeptName;
            }

            public void setDeptName(String DeptName) {
                this.DeptName = DeptName;
            }
        }
    }
}
