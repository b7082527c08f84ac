package com.tornerio.bean;

import java.util.List;

/**
 * Groups the four typed lists under ForgetBean.Types.
 */
public class ForgetBean$TypesBean {
    /**
     * Each list is null when its key is absent from the payload, so check for null before
     * iterating.
     */
    private List<ForgetBean$TypesBean$AccountBean> Account;
    private List<ForgetBean$TypesBean$KefuBean> Kefu;
    private List<ForgetBean$TypesBean$PhoneBean> Phone;
    private List<ForgetBean$TypesBean$SecurityBean> Security;

    public List<ForgetBean$TypesBean$AccountBean> getAccount() {
        return Account;
    }

    public void setAccount(List<ForgetBean$TypesBean$AccountBean> Account) {
        this.Account = Account;
    }

    public List<ForgetBean$TypesBean$KefuBean> getKefu() {
        return Kefu;
    }

    public void setKefu(List<ForgetBean$TypesBean$KefuBean> Kefu) {
        this.Kefu = Kefu;
    }

    public List<ForgetBean$TypesBean$PhoneBean> getPhone() {
        return Phone;
    }

    public void setPhone(List<ForgetBean$TypesBean$PhoneBean> Phone) {
        this.Phone = Phone;
    }

    public List<ForgetBean$TypesBean$SecurityBean> getSecurity() {
        return Security;
    }

    public void setSecurity(List<ForgetBean$TypesBean$SecurityBean> Security) {
        this.Security = Security;
    }
}
