/*
 * Holder for one user who spread a business message: the user's id and two name fields. Each is a
 * String kept exactly as set, with no default, so an unset field reads as null.
 */
package com.tornerio.bean;

/**
 * A spread of a business message.
 */
public class DongtanEventUtil_ShangQing_kuoSan {

    private String UserCustomerId;
    private String UserCustomerName;
    private String niName;

    public String getUserCustomerId() {
        return UserCustomerId;
    }

    public void setUserCustomerId(String UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public String getUserCustomerName() {
        return UserCustomerName;
    }

    public void setUserCustomerName(String UserCustomerName) {
        this.UserCustomerName = UserCustomerName;
    }

    public String getNiName() {
        return niName;
    }

    public void setNiName(String niName) {
        this.niName = niName;
    }
}
