/*
 * Adds four published-item counts, all Strings, to the inherited contact fields, plus a
 * setAccountId alias that forwards to the inherited setAccountID.
 */
package com.tornerio.bean.response;

import com.tornerio.bean.BusinessContactInfo;

/**
 * A user's card as the user-info interfaces return it: the contact fields of BusinessContactInfo
 * and the counts of what the user has published.
 */
public class UserInfoResponse extends BusinessContactInfo {

    /**
     * Counts are text, so each needs parsing (for example "3" to 3), with null and non-numeric
     * values handled first.
     */
    private String ProductCount;
    private String CaiGouCount;
    private String JobCount;
    private String ZiZhiCount;

    public String getProductCount() {
        return ProductCount;
    }

    public void setProductCount(String ProductCount) {
        this.ProductCount = ProductCount;
    }

    public String getCaiGouCount() {
        return CaiGouCount;
    }

    public void setCaiGouCount(String CaiGouCount) {
        this.CaiGouCount = CaiGouCount;
    }

    public String getJobCount() {
        return JobCount;
    }

    public void setJobCount(String JobCount) {
        this.JobCount = JobCount;
    }

    public String getZiZhiCount() {
        return ZiZhiCount;
    }

    public void setZiZhiCount(String ZiZhiCount) {
        this.ZiZhiCount = ZiZhiCount;
    }

    /**
     * Same field as setAccountID; the search results set it under this name.
     */
    public void setAccountId(String accountId) {
        // Forwards instead of keeping its own field, so a value set under either spelling lands in
        // the one inherited field.
        setAccountID(accountId);
    }
}
