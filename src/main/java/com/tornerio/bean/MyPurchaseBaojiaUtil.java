/*
 * Holds one record of String fields plus a boolean isShow flag, with a getter and setter for most
 * fields. Every field is public, so callers can write fields directly or use the setters. The
 * accessors add no checks, so both routes give the same result.
 */
package com.tornerio.bean;

public class MyPurchaseBaojiaUtil {
    /**
     * Fields are public and start with a capital letter, so each setter can assign by bare name
     * from its lower-case parameter without this.
     */
    public String BaoJiaAddress;
    public String BaoJiaShuoMing;
    public String Company;
    public String DeptName;
    public String HeadImg;
    public String JingDu;
    public String JuJueYuanYin;
    /**
     * JuLi, JingDu and WeiDu are strings, so arithmetic on them needs parsing first;
     * Double.parseDouble throws on null or non-numeric text.
     */
    public String JuLi;
    public String MainProduct;
    public String Memo;
    public String MobilePhone;
    public String Profession;
    public String TypeID;
    public String UpdateTime;
    /**
     * UserCustomerId and WoYaoBaoJiaID are String here but int in
     * MyPurchaseBaojiaBean.DataListBean. Comparing them needs a conversion, because String.equals
     * against a boxed Integer is always false.
     */
    public String UserCustomerId;
    public String UserCustomerName;
    public String WeiDu;
    public String WoYaoBaoJiaID;
    public String niName;
    public String companyAddress;
    /**
     * isHide is a String, separate from the boolean isShow, and nothing here ties one to the
     * other.
     */
    public String isHide;
    /**
     * Explicit false matches the default; the flag belongs to each instance, so toggling it on one
     * record leaves others unchanged.
     */
    public boolean isShow = false;



    public String getBaoJiaAddress() {
        return BaoJiaAddress;
    }
    public String getIsHide() {
        return isHide;
    }
    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public String getNiName() {
        return niName;
    }

    public void setNiName(String niName) {
        this.niName = niName;
    }

    public void setBaoJiaAddress(String baoJiaAddress) {
        BaoJiaAddress = baoJiaAddress;
    }

    public String getBaoJiaShuoMing() {
        return BaoJiaShuoMing;
    }

    public void setBaoJiaShuoMing(String baoJiaShuoMing) {
        BaoJiaShuoMing = baoJiaShuoMing;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }
    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyAddress() {
        return this.companyAddress;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getJingDu() {
        return JingDu;
    }

    public void setJingDu(String jingDu) {
        JingDu = jingDu;
    }

    public String getJuJueYuanYin() {
        return JuJueYuanYin;
    }

    public void setJuJueYuanYin(String juJueYuanYin) {
        JuJueYuanYin = juJueYuanYin;
    }

    public String getJuLi() {
        return JuLi;
    }

    public void setJuLi(String juLi) {
        JuLi = juLi;
    }

    public String getMainProduct() {
        return MainProduct;
    }

    public void setMainProduct(String mainProduct) {
        MainProduct = mainProduct;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getUserCustomerId() {
        return UserCustomerId;
    }

    public void setUserCustomerId(String userCustomerId) {
        UserCustomerId = userCustomerId;
    }

    public String getUserCustomerName() {
        return UserCustomerName;
    }

    public void setUserCustomerName(String userCustomerName) {
        UserCustomerName = userCustomerName;
    }

    public String getWeiDu() {
        return WeiDu;
    }

    public void setWeiDu(String weiDu) {
        WeiDu = weiDu;
    }

    public String getWoYaoBaoJiaID() {
        return WoYaoBaoJiaID;
    }

    public void setWoYaoBaoJiaID(String woYaoBaoJiaID) {
        WoYaoBaoJiaID = woYaoBaoJiaID;
    }
    /**
     * The accessor pair isShow/setShow maps to a bean property named show, not isShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
