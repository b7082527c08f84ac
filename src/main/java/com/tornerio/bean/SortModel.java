/*
 * Holder for one contact row: ids, names, head image, company, department, profession and the
 * letter it is filed under, all Strings kept as set.
 */
package com.tornerio.bean;

/**
 * A contact in the letter-sorted contact list; SortLetters holds the upper-case first letter it is
 * filed under.
 */
public class SortModel {

    private String UserCustomerId;
    private String UserCustomerName;
    private String NiName;
    /**
     * BackName is a separate field beside NiName and UserCustomerName. The class does not choose
     * between them, so a caller picks which one to show.
     */
    private String BackName;
    private String HeadImg;
    private String CompanyName;
    private String DeptName;
    private String Profession;
    /**
     * Nothing here computes SortLetters. It stays null until set, so sorting or grouping by it
     * must handle a missing letter.
     */
    private String SortLetters;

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
        return NiName;
    }

    public void setNiName(String NiName) {
        this.NiName = NiName;
    }

    public String getBackName() {
        return BackName;
    }

    public void setBackName(String BackName) {
        this.BackName = BackName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String Profession) {
        this.Profession = Profession;
    }

    public String getSortLetters() {
        return SortLetters;
    }

    /**
     * Stored as given: the class does not upper-case or trim the value, so a lower-case letter is
     * kept as is.
     */
    public void setSortLetters(String SortLetters) {
        this.SortLetters = SortLetters;
    }
}
