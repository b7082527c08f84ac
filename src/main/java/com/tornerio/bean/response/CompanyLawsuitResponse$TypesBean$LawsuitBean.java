package com.tornerio.bean.response;

import java.io.Serializable;

/**
 * Must remain Serializable, since it is held in a list inside the Serializable
 * CompanyLawsuitResponse.
 */
public class CompanyLawsuitResponse$TypesBean$LawsuitBean implements Serializable{

    private String caseno;
    private String court;
    /**
     * The time fields are plain strings; the class does no parsing or formatting of them.
     */
    private String CreateTime;
    private String doctype;
    /**
     * GSCompanyID, ID and Rn are primitive ints and default to 0 when unset, while all the time
     * and text fields stay null.
     */
    private int GSCompanyID;
    private int ID;
    private int Rn;
    private String submittime;
    private String title;
    private String UpdateTime;
    private String url;

    public String getCaseno() {
        return caseno;
    }

    public void setCaseno(String caseno) {
        this.caseno = caseno;
    }

    public String getCourt() {
        return court;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDoctype() {
        return doctype;
    }

    public void setDoctype(String doctype) {
        this.doctype = doctype;
    }

    public int getGSCompanyID() {
        return GSCompanyID;
    }

    public void setGSCompanyID(int GSCompanyID) {
        this.GSCompanyID = GSCompanyID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getRn() {
        return Rn;
    }

    public void setRn(int Rn) {
        this.Rn = Rn;
    }

    public String getSubmittime() {
        return submittime;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
