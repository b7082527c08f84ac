/*
 * Holds one business contact's profile as plain strings, plus a list of that contact's posts kept
 * as string maps. parseBusinessContactInfo fills almost every field from a server JSONObject, and
 * the getters and setters read or replace single fields afterwards. The class is Serializable, so
 * a filled instance can be passed whole. isRequest, IsTrad and MainProduct are not read from JSON;
 * they change only through their setters. Calling the parse again overwrites every field it reads,
 * including fields whose keys are absent from the new object.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessContactInfo implements Serializable {
    /**
     * Starts false and is never touched by the parse, so it keeps whatever setIsRequest last
     * stored.
     */
    private boolean isRequest = false;//判断是否添加好友
    private String AccountID; // 账号ID
    private String AccountName; // 账号名
    private String niName; // 昵称
    private String IsCompanyUser; // 是否企业用户
    private String DeptID; // 部门ID
    private String HeadImg; // 头像图片集，通过 "_" 分隔多张图片
    private String UserCustomerId; // 个人信息用户ID
    private String UserCustomerName;
    private String TuiJianRen; // 推荐人
    private String Sex; // 性别
    private String Age; // 年龄
    private String Birthday; // 生日
    private String Profession; // 职称
    private String QianMing; // 签名
    private String XingQuAiHao; // 兴趣爱好
    private String Company; // 所属公司
    private String GeRenShuoMing; // 个人说明，关于公司
    private String EMail; // 电邮
    private String DeptName; // 所属部门
    private String Country; // 国家
    private String City; // 城市
    private String MidIndustryName; // 中类
    private String SupplyInfoID; // 供应信息ID
    private String SupplyInfoTitle; // 供应信息标题
    private String BuyInfoID; // 求购信息ID
    private String BuyInfoTitle; // 求购信息标题
    private String JobID; // 职位ID
    private String JobName; // 职位名
    private String IsFriend; // 是否已添加为好友（0：不是好友， 1：是好友）
    private String MobilePhone; // 移动电话
    private String BgImgUrl; // 好友圈背景图片的url
    private String IsGuanZhued; // 是否已关注
    private String MyNeed; // 我的需求标题
    private String MyHaveImg; // 我的拥有图标
    private String MyHave; // 我的拥有标题
    private String MyNeedImg; // 我的需求图标
    private String Name; // 真实姓名
    private String IsReg; // 0未注册，1用户已注册
    private String XiangPianCount; // 相片数
    private String CompanyLogoUrl; // 公司logo
    /**
     * Each map holds the same 11 keys copied from one entry of the JSON array. After a parse this
     * is a new list, and it is empty rather than null when the array is missing.
     */
    private List<Map<String, String>> ShangQingList;

    /**
     * Neither of these two is read by parseBusinessContactInfo; they stay null unless their
     * setters are called.
     */
    private String IsTrad;// 认证
    private String MainProduct;// 主营

    public String getAccountID() {
        return AccountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAge() {
        return Age;
    }

    public String getBgImgUrl() {
        return BgImgUrl;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getBuyInfoID() {
        return BuyInfoID;
    }

    public String getBuyInfoTitle() {
        return BuyInfoTitle;
    }

    public String getCity() {
        return City;
    }

    public String getCompany() {
        return Company;
    }

    public String getCompanyLogoUrl() {
        return CompanyLogoUrl;
    }

    public String getCountry() {
        return Country;
    }

    public String getDeptID() {
        return DeptID;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getEMail() {
        return EMail;
    }

    public String getGeRenShuoMing() {
        return GeRenShuoMing;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getIsCompanyUser() {
        return IsCompanyUser;
    }

    public String getIsFriend() {
        return IsFriend;
    }

    public String getIsGuanZhued() {
        return IsGuanZhued;
    }

    public String getIsReg() {
        return IsReg;
    }

    /**
     * Boolean getter named with the get prefix, paired with setIsRequest.
     */
    public boolean getIsRequest() {
        return isRequest;
    }

    public String getIsTrad() {
        return IsTrad;
    }

    public String getJobID() {
        return JobID;
    }

    public String getJobName() {
        return JobName;
    }

    public String getMainProduct() {
        return MainProduct;
    }

    public String getMidIndustryName() {
        return MidIndustryName;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getMyHave() {
        return MyHave;
    }

    public String getMyHaveImg() {
        return MyHaveImg;
    }

    public String getMyNeed() {
        return MyNeed;
    }

    public String getMyNeedImg() {
        return MyNeedImg;
    }

    public String getName() {
        return Name;
    }

    public String getNiName() {
        return niName;
    }

    public String getProfession() {
        return Profession;
    }

    public String getQianMing() {
        return QianMing;
    }

    public String getSex() {
        return Sex;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Map<String, String>> getShangQingList() {
        return ShangQingList;
    }

    public String getSupplyInfoID() {
        return SupplyInfoID;
    }

    public String getSupplyInfoTitle() {
        return SupplyInfoTitle;
    }

    public String getTuiJianRen() {
        return TuiJianRen;
    }

    public String getUserCustomerId() {
        return UserCustomerId;
    }

    public String getUserCustomerName() {
        return UserCustomerName;
    }

    public String getXiangPianCount() {
        return XiangPianCount;
    }

    public String getXingQuAiHao() {
        return XingQuAiHao;
    }

    /**
     * 解析json
     *
     * @param json
     * @throws JSONException
     */
    public void parseBusinessContactInfo(JSONObject json) throws JSONException {
        // The id is looked up under the "UserCustomerID" spelling first. optString gives "" for a
        // missing key, which triggers the fallback below.
        UserCustomerId = json.optString("UserCustomerID");

        // Accepts the other key spelling. For example, {"UserCustomerId":"42"} gives "" on the
        // first read and "42" here. If both keys are present, the "UserCustomerID" value wins.
        if (UserCustomerId == null || UserCustomerId.isEmpty())
            UserCustomerId = json.optString("UserCustomerId");

        // optString returns "" for any missing key, so each field below ends up empty, not null,
        // when the server omits it. Any earlier value is also lost.
        UserCustomerName = json.optString("UserCustomerName");
        AccountID = json.optString("AccountID");
        AccountName = json.optString("AccountName");
        niName = json.optString("niName");
        IsCompanyUser = json.optString("IsCompanyUser");
        DeptID = json.optString("DeptID");
        HeadImg = json.optString("HeadImg");
        TuiJianRen = json.optString("TuiJianRen");
        Sex = json.optString("Sex");
        Age = json.optString("Age");
        Birthday = json.optString("Birthday");
        Profession = json.optString("Profession");
        QianMing = json.optString("QianMing");
        XingQuAiHao = json.optString("XingQuAiHao");
        Company = json.optString("Company");
        GeRenShuoMing = json.optString("GeRenShuoMing");
        EMail = json.optString("EMail");
        DeptName = json.optString("DeptName");
        Country = json.optString("Country");
        City = json.optString("City");
        MidIndustryName = json.optString("MidIndustryName");
        SupplyInfoID = json.optString("SupplyInfoID");
        SupplyInfoTitle = json.optString("SupplyInfoTitle");
        BuyInfoID = json.optString("BuyInfoID");
        BuyInfoTitle = json.optString("BuyInfoTitle");
        JobID = json.optString("JobID");
        JobName = json.optString("JobName");
        IsFriend = json.optString("IsFriend");
        MobilePhone = json.optString("MobilePhone");
        BgImgUrl = json.optString("BgImgUrl");
        IsGuanZhued = json.optString("IsGuanZhued");
        MyNeed = json.optString("MyNeed");
        MyHaveImg = json.optString("MyHaveImg");
        MyHave = json.optString("MyHave");
        MyNeedImg = json.optString("MyNeedImg");
        Name = json.optString("Name");
        IsReg = json.optString("IsReg");
        XiangPianCount = json.optString("XiangPianCount");
        CompanyLogoUrl = json.optString("CompanyLogoUrl");

        // optJSONArray yields null both when the key is absent and when its value is not an array.
        JSONArray shangqingList = json.optJSONArray("ShangQingList");
        // The list is replaced before the check, so a parse without ShangQingList clears posts
        // from an earlier parse.
        ShangQingList = new ArrayList<>();
        if (shangqingList != null && shangqingList.length() > 0) {
            for (int i = 0; i < shangqingList.length(); i++) {
                // An element that is not a JSONObject makes this cast throw ClassCastException,
                // which is not the declared JSONException. The loop then stops with a partly
                // filled list.
                JSONObject item = (JSONObject) shangqingList.get(i);
                // Each entry gets all 11 keys; missing ones hold "". Unlike the top-level id, only
                // the "UserCustomerId" spelling is read here.
                Map<String, String> entry = new HashMap<>();
                entry.put("ShangQingID", item.optString("ShangQingID"));
                entry.put("CreateTime", item.optString("CreateTime"));
                entry.put("ShangQingTitle", item.optString("ShangQingTitle"));
                entry.put("ShangQingImg1", item.optString("ShangQingImg1"));
                entry.put("ProductID", item.optString("ProductID"));
                entry.put("Company", item.optString("Company"));
                entry.put("niName", item.optString("niName"));
                entry.put("HeadImg", item.optString("HeadImg"));
                entry.put("UserCustomerName", item.optString("UserCustomerName"));
                entry.put("UserCustomerId", item.optString("UserCustomerId"));
                // IsTrad is stored under the key "shangqing_isTrad", not its JSON name, so readers
                // of the map must use that key.
                entry.put("shangqing_isTrad", item.optString("IsTrad"));

                ShangQingList.add(entry);
            }
        }
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setAge(String age) {
        Age = age;
    }

    public void setBgImgUrl(String bgImgUrl) {
        BgImgUrl = bgImgUrl;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setBuyInfoID(String buyInfoID) {
        BuyInfoID = buyInfoID;
    }

    public void setBuyInfoTitle(String buyInfoTitle) {
        BuyInfoTitle = buyInfoTitle;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        CompanyLogoUrl = companyLogoUrl;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setDeptID(String deptID) {
        DeptID = deptID;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public void setGeRenShuoMing(String geRenShuoMing) {
        GeRenShuoMing = geRenShuoMing;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public void setIsCompanyUser(String isCompanyUser) {
        IsCompanyUser = isCompanyUser;
    }

    public void setIsFriend(String isFriend) {
        IsFriend = isFriend;
    }

    public void setIsGuanZhued(String isGuanZhued) {
        IsGuanZhued = isGuanZhued;
    }

    public void setIsReg(String isReg) {
        IsReg = isReg;
    }

    public void setIsRequest(boolean isRequest) {
        this.isRequest = isRequest;
    }

    public void setIsTrad(String isTrad) {
        IsTrad = isTrad;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public void setMainProduct(String mainProduct) {
        MainProduct = mainProduct;
    }

    public void setMidIndustryName(String midIndustryName) {
        MidIndustryName = midIndustryName;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setMyHave(String myHave) {
        MyHave = myHave;
    }

    public void setMyHaveImg(String myHaveImg) {
        MyHaveImg = myHaveImg;
    }

    public void setMyNeed(String myNeed) {
        MyNeed = myNeed;
    }

    public void setMyNeedImg(String myNeedImg) {
        MyNeedImg = myNeedImg;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNiName(String niName) {
        this.niName = niName;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public void setQianMing(String qianMing) {
        QianMing = qianMing;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    /**
     * Stores the caller's list as given; the next parse replaces it with a new list.
     */
    public void setShangQingList(List<Map<String, String>> shangQingList) {
        ShangQingList = shangQingList;
    }

    public void setSupplyInfoID(String supplyInfoID) {
        SupplyInfoID = supplyInfoID;
    }

    public void setSupplyInfoTitle(String supplyInfoTitle) {
        SupplyInfoTitle = supplyInfoTitle;
    }

    public void setTuiJianRen(String tuiJianRen) {
        TuiJianRen = tuiJianRen;
    }

    /**
     * Bypasses the two-key fallback the parse applies to this field.
     */
    public void setUserCustomerId(String userCustomerId) {
        UserCustomerId = userCustomerId;
    }

    public void setUserCustomerName(String userCustomerName) {
        UserCustomerName = userCustomerName;
    }

    public void setXiangPianCount(String xiangPianCount) {
        XiangPianCount = xiangPianCount;
    }

    public void setXingQuAiHao(String xingQuAiHao) {
        XingQuAiHao = xingQuAiHao;
    }

}
