package com.tornerio.bean;

import java.util.List;

/**
 * One entry of the o2oInfo list. Distance is a numeric double here, whereas distance-like fields
 * elsewhere are strings.
 */
public class OfflineMarketBean$ContentBean$O2oInfoBean {

    private int AccountID;
    private String BigIndustryName;
    private String CompanyName;
    private String ContactAddress;
    /**
     * A double defaulting to 0.0, so an unset value reads the same as a real zero distance.
     */
    private double Distance;
    private String HeadImg;
    /**
     * Typed Object, not String, so callers must check its type before treating it as text; it may
     * be null.
     */
    private Object MidIndustryName;
    private int UserCustomerId;
    private String UserCustomerName;
    private String WorkingModel;
    private String bgImageUrl;
    private String p_Name;
    private String t_Name;
    /**
     * Null when not set; returned by reference, so changes made by callers change this bean's
     * list.
     */
    private List<OfflineMarketBean$ContentBean$O2oInfoBean$ShangQingsBean> ShangQings;

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public String getBigIndustryName() {
        return BigIndustryName;
    }

    public void setBigIndustryName(String BigIndustryName) {
        this.BigIndustryName = BigIndustryName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getContactAddress() {
        return ContactAddress;
    }

    public void setContactAddress(String ContactAddress) {
        this.ContactAddress = ContactAddress;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double Distance) {
        this.Distance = Distance;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public Object getMidIndustryName() {
        return MidIndustryName;
    }

    public void setMidIndustryName(Object MidIndustryName) {
        this.MidIndustryName = MidIndustryName;
    }

    public int getUserCustomerId() {
        return UserCustomerId;
    }

    public void setUserCustomerId(int UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public String getUserCustomerName() {
        return UserCustomerName;
    }

    public void setUserCustomerName(String UserCustomerName) {
        this.UserCustomerName = UserCustomerName;
    }

    public String getWorkingModel() {
        return WorkingModel;
    }

    public void setWorkingModel(String WorkingModel) {
        this.WorkingModel = WorkingModel;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getP_Name() {
        return p_Name;
    }

    public void setP_Name(String p_Name) {
        this.p_Name = p_Name;
    }

    public String getT_Name() {
        return t_Name;
    }

    public void setT_Name(String t_Name) {
        this.t_Name = t_Name;

    }

    public List<OfflineMarketBean$ContentBean$O2oInfoBean$ShangQingsBean> getShangQings() {
        return ShangQings;
    }

    public void setShangQings(List<OfflineMarketBean$ContentBean$O2oInfoBean$ShangQingsBean> ShangQings) {
        this.ShangQings = ShangQings;
    }

}
