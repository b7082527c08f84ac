package com.tornerio.bean;

import java.util.List;

/**
 * One person entry. IsFriend is an int, so values other than 0 and 1 can be stored.
 */
public class PersonCommonFriend$ContentEntity$DataInfoEntity {

    private int AccountID;
    private String BigIndustryName;
    private String City;
    private String Company;
    private String Country;
    /**
     * HeadImg is typed Object, so callers must check its runtime type before treating it as a
     * String.
     */
    private Object HeadImg;
    private int IsFriend;
    private String MidIndustryName;
    private String niName;
    /**
     * AccountID and UserCustomerId are separate ids, and this class keeps no relation between
     * them.
     */
    private int UserCustomerId;

    /**
     * ShangQings stays null until set, so callers must check it before iterating.
     */
    private List<PersonCommonFriend$ContentEntity$DataInfoEntity$ShangQingsEntity> ShangQings;

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public void setBigIndustryName(String BigIndustryName) {
        this.BigIndustryName = BigIndustryName;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public void setHeadImg(Object HeadImg) {
        this.HeadImg = HeadImg;
    }

    public void setIsFriend(int IsFriend) {
        this.IsFriend = IsFriend;
    }

    public void setMidIndustryName(String MidIndustryName) {
        this.MidIndustryName = MidIndustryName;
    }

    public void setNiName(String niName) {
        this.niName = niName;
    }

    public void setUserCustomerId(int UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public void setShangQings(List<PersonCommonFriend$ContentEntity$DataInfoEntity$ShangQingsEntity> ShangQings) {
        this.ShangQings = ShangQings;
    }

    public int getAccountID() {
        return AccountID;
    }

    public String getBigIndustryName() {
        return BigIndustryName;
    }

    public String getCity() {
        return City;
    }

    public String getCompany() {
        return Company;
    }

    public String getCountry() {
        return Country;
    }

    public Object getHeadImg() {
        return HeadImg;
    }

    public int getIsFriend() {
        return IsFriend;
    }

    public String getMidIndustryName() {
        return MidIndustryName;
    }

    public String getNiName() {
        return niName;
    }

    public int getUserCustomerId() {
        return UserCustomerId;
    }

    public List<PersonCommonFriend$ContentEntity$DataInfoEntity$ShangQingsEntity> getShangQings() {
        return ShangQings;
    }
}
