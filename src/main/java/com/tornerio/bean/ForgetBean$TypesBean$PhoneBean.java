package com.tornerio.bean;

/**
 * One entry in the Phone list, holding a single number string.
 */
public class ForgetBean$TypesBean$PhoneBean {
    private String MobilePhone;

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }
}
