/*
 * Data holder for the accounts bound to a phone number: a return code and, under Types, a list of
 * users, each holding only a customer name.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * The accounts bound to a phone number.
 */
public class BindBean {

    /**
     * A string code, unlike the boolean IsSuccess of the other replies.
     */
    private String ReturnCode;
    private TypesBean Types;

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public static class TypesBean {

        private List<UsersBean> Users;

        public List<UsersBean> getUsers() {
            return Users;
        }

        public void setUsers(List<UsersBean> Users) {
            this.Users = Users;
        }

        public static class UsersBean {

            private String UserCustomerName;

            public String getUserCustomerName() {
                return UserCustomerName;
            }

            public void setUserCustomerName(String UserCustomerName) {
                this.UserCustomerName = UserCustomerName;
            }
        }
    }
}
