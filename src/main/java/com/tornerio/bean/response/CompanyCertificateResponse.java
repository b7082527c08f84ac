/*
 * A flat record for one certificate entry: nine String fields, each with a getter and setter and
 * no other logic. Every value, including the date fields and the selected marker, stays raw text
 * and is null until set, so parsing and comparison are left to callers.
 */
package com.tornerio.bean.response;

public class CompanyCertificateResponse {

    private String certname;
    private String enddate;
    private String ID;
    private String img;
    private String organ;
    /**
     * Text rather than a boolean, so a selected check compares strings, and a null value must be
     * handled before calling equals on it.
     */
    private String selected;
    private String startdate;
    private String sysdate;
    private String uploadFile;

    public String getCertname() {
        return certname;
    }

    public void setCertname(String certname) {
        this.certname = certname;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public String getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(String uploadFile) {
        this.uploadFile = uploadFile;
    }
}
