/*
 * Holds one comment entry as seven strings: who wrote it (id, name, niName), the PingLunContent,
 * and the HuiFued id, name and niName of another user. It stores no time, image or parent id, so
 * nothing in it ties the comment to a particular post, and whatever holds it must supply that
 * link.
 */
package com.tornerio.bean;

/**
 * A comment on a spread post.
 */
public class DongTanEventUtil_KuoSan_PingLun {

    private String UserCustomerId;
    private String UserCustomerName;
    private String niName;
    /**
     * Stored as given, with no length or empty check.
     */
    private String PingLunContent;
    /**
     * The three HuiFued fields are set separately, so nothing keeps them describing the same user
     * or ensures they are all present together.
     */
    private String HuiFuedUserCustomerId;
    private String HuiFuedUserCustomerName;
    private String HuiFuedniName;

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

    public String getPingLunContent() {
        return PingLunContent;
    }

    public void setPingLunContent(String PingLunContent) {
        this.PingLunContent = PingLunContent;
    }

    public String getHuiFuedUserCustomerId() {
        return HuiFuedUserCustomerId;
    }

    public void setHuiFuedUserCustomerId(String HuiFuedUserCustomerId) {
        this.HuiFuedUserCustomerId = HuiFuedUserCustomerId;
    }

    public String getHuiFuedUserCustomerName() {
        return HuiFuedUserCustomerName;
    }

    public void setHuiFuedUserCustomerName(String HuiFuedUserCustomerName) {
        this.HuiFuedUserCustomerName = HuiFuedUserCustomerName;
    }

    public String getHuiFuedniName() {
        return HuiFuedniName;
    }

    public void setHuiFuedniName(String HuiFuedniName) {
        this.HuiFuedniName = HuiFuedniName;
    }
}
