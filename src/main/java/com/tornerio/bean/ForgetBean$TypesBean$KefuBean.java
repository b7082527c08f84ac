package com.tornerio.bean;

/**
 * One contact entry in the Kefu list of ForgetBean$TypesBean.
 */
public class ForgetBean$TypesBean$KefuBean {
    private String Email;
    /**
     * Lower-case, unlike the other fields, while its accessors still use Name.
     */
    private String name;
    private String QQ;
    private String Tel;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }
}
