/*
 * Describes one display row with public fields and no accessors; each constructor fills only the
 * fields its kind of row uses and leaves the rest null or 0.
 */
package com.tornerio.bean;

/**
 * One row of a company's file or annual report. Type 3 rows describe a shareholder.
 */
public class CompanyDetailItem {

    public int type;
    public int number;
    public String infoKey;
    public String infoValue;
    public String investorName;
    public String paidAmount;
    public String paidTime;
    public String paidType;
    public String subscribeAmount;
    public String subscribeTime;
    public String subscribeType;

    /**
     * Leaves type and number at 0 and every String null, so a shareholder row must have type set
     * to 3 and its fields assigned afterwards.
     */
    public CompanyDetailItem() {
    }

    /**
     * A key and value row of the company file.
     */
    public CompanyDetailItem(String infoKey, String infoValue) {
        // type stays 0 here, so these rows are neither titles, nor annual-report key and value
        // rows, nor shareholder rows.
        this.infoKey = infoKey;
        this.infoValue = infoValue;
    }

    /**
     * A row of the annual report: type 1 is a title, type 2 a key and value row.
     */
    public CompanyDetailItem(int type, String infoKey, String infoValue) {
        this.type = type;
        this.infoKey = infoKey;
        this.infoValue = infoValue;
    }
}
