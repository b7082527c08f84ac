/*
 * Holds the data shown after a user's contact information is fetched: a list of menu entries, an
 * untyped sub-menu list and a list of user records, each reached only through plain getters and
 * setters. No method checks or transforms anything. Each setter stores the reference it is given,
 * and each getter returns that same reference, so a list a caller changes after setMenuInfo or
 * setUserInfo changes here too. The nested static classes UserInfoEntity and MenuInfoEntity are
 * the element types of those lists and can be built without an outer instance. Every field is null
 * until its setter runs.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * 获取用户联系人信息之后显示
 */
public class ChatUserInfoResponse {

    /**
     * Elements are MenuInfoEntity records; the field stays null until setMenuInfo is called, and
     * nothing here turns null into an empty list.
     */
    private List<ChatUserInfoResponse.MenuInfoEntity> MenuInfo;
    /**
     * The wildcard type means reading an element yields only Object, and only null can be added
     * through this reference, so callers must cast to whatever element type they expect.
     */
    private List<?> MenuInfoSub;

    /**
     * A caller wanting one user through get(0) must first check for null and for an empty list, or
     * the call throws.
     */
    private List<ChatUserInfoResponse.UserInfoEntity> UserInfo;

    public void setMenuInfo(List<ChatUserInfoResponse.MenuInfoEntity> MenuInfo) {
        this.MenuInfo = MenuInfo;
    }

    public void setMenuInfoSub(List<?> MenuInfoSub) {
        this.MenuInfoSub = MenuInfoSub;
    }

    public void setUserInfo(List<ChatUserInfoResponse.UserInfoEntity> UserInfo) {
        this.UserInfo = UserInfo;
    }

    public List<ChatUserInfoResponse.MenuInfoEntity> getMenuInfo() {
        return MenuInfo;
    }

    public List<?> getMenuInfoSub() {
        return MenuInfoSub;
    }

    public List<ChatUserInfoResponse.UserInfoEntity> getUserInfo() {
        return UserInfo;
    }

    /**
     * One user record made entirely of String fields, including those named as counts, ages, dates
     * and flags, so any numeric or yes/no meaning is parsed by the caller; for example a JobCount
     * of "3" becomes 3 only through Integer.parseInt, and null or non-digit text throws there.
     */
    public static class UserInfoEntity {
        private String AccountID;
        private String UserCustomerId;
        private String UserCustomerName;
        private String AccountName;
        private String MobilePhone;
        private String niName;
        private String EMail;
        private String City;
        private String HeadImg;
        private String DeptID;
        private String DeptName;
        private String Country;
        private String Sex;
        private String Age;
        /**
         * Kept as text rather than a boolean, so which strings count as true depends on the data;
         * nothing here interprets them.
         */
        private String IsCompanyUser;
        private String MidIndustryName;
        private String BigIndustryName;
        private String Profession;
        private String Birthday;
        private String GeRenShuoMing;
        private String QianMing;
        private String XingQuAiHao;
        private String BgImgUrl;
        /**
         * JobCount, ProductCount, CaiGouCount and ZiZhiCount are counts stored as String, so an
         * absent value stays null rather than reading as 0.
         */
        private String JobCount;
        private String ProductCount;
        private String CaiGouCount;
        private String ZiZhiCount;
        /**
         * Another flag kept as String; getIsGuanZhued returns the raw text, with no boolean
         * accessor.
         */
        private String IsGuanZhued;

        /**
         * The CompanyLogoUrl and Company accessors sit above their fields; Java resolves field
         * names anywhere in the class body, so this order has no effect, and both fields start as
         * null like the rest.
         */
        public String getCompanyLogoUrl() {
            return CompanyLogoUrl;
        }

        /**
         * Assigns without "this." because the parameter starts with a lowercase letter and so does
         * not shadow the field.
         */
        public void setCompanyLogoUrl(String companyLogoUrl) {
            CompanyLogoUrl = companyLogoUrl;
        }

        private String CompanyLogoUrl;

        public String getCompany() {
            return Company;
        }

        /**
         * Same pattern as setCompanyLogoUrl: the lowercase parameter name leaves the bare field
         * name unambiguous.
         */
        public void setCompany(String company) {
            Company = company;
        }

        private String Company;

        public void setAccountID(String AccountID) {
            this.AccountID = AccountID;
        }

        public void setUserCustomerId(String UserCustomerId) {
            this.UserCustomerId = UserCustomerId;
        }

        public void setUserCustomerName(String UserCustomerName) {
            this.UserCustomerName = UserCustomerName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public void setNiName(String niName) {
            this.niName = niName;
        }

        public void setEMail(String EMail) {
            this.EMail = EMail;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public void setDeptID(String DeptID) {
            this.DeptID = DeptID;
        }

        public void setDeptName(String DeptName) {
            this.DeptName = DeptName;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public void setIsCompanyUser(String IsCompanyUser) {
            this.IsCompanyUser = IsCompanyUser;
        }

        public void setMidIndustryName(String MidIndustryName) {
            this.MidIndustryName = MidIndustryName;
        }

        public void setBigIndustryName(String BigIndustryName) {
            this.BigIndustryName = BigIndustryName;
        }

        public void setProfession(String Profession) {
            this.Profession = Profession;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public void setGeRenShuoMing(String GeRenShuoMing) {
            this.GeRenShuoMing = GeRenShuoMing;
        }

        public void setQianMing(String QianMing) {
            this.QianMing = QianMing;
        }

        public void setXingQuAiHao(String XingQuAiHao) {
            this.XingQuAiHao = XingQuAiHao;
        }

        public void setBgImgUrl(String BgImgUrl) {
            this.BgImgUrl = BgImgUrl;
        }

        public void setJobCount(String JobCount) {
            this.JobCount = JobCount;
        }

        public void setProductCount(String ProductCount) {
            this.ProductCount = ProductCount;
        }

        public void setCaiGouCount(String CaiGouCount) {
            this.CaiGouCount = CaiGouCount;
        }

        public void setZiZhiCount(String ZiZhiCount) {
            this.ZiZhiCount = ZiZhiCount;
        }

        public void setIsGuanZhued(String IsGuanZhued) {
            this.IsGuanZhued = IsGuanZhued;
        }

        public String getAccountID() {
            return AccountID;
        }

        public String getUserCustomerId() {
            return UserCustomerId;
        }

        public String getUserCustomerName() {
            return UserCustomerName;
        }

        public String getAccountName() {
            return AccountName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public String getNiName() {
            return niName;
        }

        public String getEMail() {
            return EMail;
        }

        public String getCity() {
            return City;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getDeptID() {
            return DeptID;
        }

        public String getDeptName() {
            return DeptName;
        }

        public String getCountry() {
            return Country;
        }

        public String getSex() {
            return Sex;
        }

        public String getAge() {
            return Age;
        }

        public String getIsCompanyUser() {
            return IsCompanyUser;
        }

        public String getMidIndustryName() {
            return MidIndustryName;
        }

        public String getBigIndustryName() {
            return BigIndustryName;
        }

        public String getProfession() {
            return Profession;
        }

        public String getBirthday() {
            return Birthday;
        }

        public String getGeRenShuoMing() {
            return GeRenShuoMing;
        }

        public String getQianMing() {
            return QianMing;
        }

        public String getXingQuAiHao() {
            return XingQuAiHao;
        }

        public String getBgImgUrl() {
            return BgImgUrl;
        }

        public String getJobCount() {
            return JobCount;
        }

        public String getProductCount() {
            return ProductCount;
        }

        public String getCaiGouCount() {
            return CaiGouCount;
        }

        public String getZiZhiCount() {
            return ZiZhiCount;
        }

        public String getIsGuanZhued() {
            return IsGuanZhued;
        }
    }

    /**
     * One menu entry of three text values. With no equals or hashCode defined, two entries holding
     * the same MenuId are still distinct objects in sets and maps.
     */
    public static class MenuInfoEntity {
        private String MenuId;
        private String MenuName;
        private String MenuUrl;

        public void setMenuId(String MenuId) {
            this.MenuId = MenuId;
        }

        public void setMenuName(String MenuName) {
            this.MenuName = MenuName;
        }

        public void setMenuUrl(String MenuUrl) {
            this.MenuUrl = MenuUrl;
        }

        public String getMenuId() {
            return MenuId;
        }

        public String getMenuName() {
            return MenuName;
        }

        public String getMenuUrl() {
            return MenuUrl;
        }
    }
}
