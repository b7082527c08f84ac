/*
 * Holds a user's profile details as 28 public string fields, each starting as an empty string,
 * with one getter and one setter per field. The class does no parsing, validation or mapping.
 * Flags such as IsFriend and IsCompanyUser, and values such as Age and Birthday, are kept as raw
 * text. Callers decide what each value means. Because the fields are public, direct field access
 * and the accessors read and write the same storage.
 */
package com.galvanix.ichat.bean;

/**
 * 朋友详情Util.
 */
public class FriendDetailUtil
{
    /***
     * 顾客id.
     */
    public String UserCustomerId = "";
    /***.
     * 真实用户名
     */
    public String UserCustomerName = "";
    /**.
     * 客户账户ID
     */
    public String AccountID = "";
    /*** .
     * 客户账户名称
     */
    public String AccountName = "";

    /*** .
     *  昵称 
     */
    public String niName = "";
    /**.
     * 是否商务用户，*   商务圈和个人主页，根据IsCompanyUser,来显示动弹
     */
    public String IsCompanyUser = "";
    /**.
     *  DeptID    所属部门ID
     */
    public String DeptID = "";
    /**.
     * 头像路径
     */
    public String HeadImg = "";
    /***.
     *  性别
     */
    public String Sex = "";
    /***.
     *  年龄
     */
    public String Age = "";
    /***.
     *  生日
     */
    public String Birthday = "";
    /***.
     * 职业
     */
    public String Profession = "";
    /***.
     *签名 
     */
    public String QianMing = "";
    /**.
     * XingQuAiHao
     */
    public String XingQuAiHao = "";
    /**.
     * 所属公司名称
     */
    public String Company = "";
    /**..
     * 个人说明
     */
    public String GeRenShuoMing = "";
    /**.
     * EMail
     */
    public String EMail = "";
    /***..
     * 所属公司部门名称
     */
    public String DeptName = "";
    /**..
     * 省
     */
    public String Country = "";

    /**..
     * 市
     */
    public String City = "";

    /**.
     * 中类行业名称
     */
    public String MidIndustryName = "";

    /**..
     * 小类供应ID
     */
    public String SupplyInfoID = "";
    /**.
     * 小类供应信息
     */
    public String SupplyInfoTitle = "";
    /***.
     * 小类采购ID
     */
    public String BuyInfoID = "";
    /***.
     * 小类采购信息
     */
    public String BuyInfoTitle = "";
    /**..
     * 大类职业ID
     */
    public String JobID = "";
    /***.
     * 大类职业对接
     */
    public String JobName = "";

    /**.
     * 是否好友1 好友，0是非
     */
    public String IsFriend = "";

    /**
     * Getters return the empty string until something assigns a value, because every field is
     * initialised to "" rather than left null.
     */
    public String getAccountID()
    {
        return AccountID;
    }

    public String getAccountName()
    {
        return AccountName;
    }

    /**
     * Age is text, so a caller needing a number must parse it and handle the empty default and any
     * non-numeric value.
     */
    public String getAge()
    {
        return Age;
    }

    /**
     * No date format is enforced; the string is returned exactly as it was set.
     */
    public String getBirthday()
    {
        return Birthday;
    }

    public String getBuyInfoID()
    {
        return BuyInfoID;
    }

    public String getBuyInfoTitle()
    {
        return BuyInfoTitle;
    }

    public String getCity()
    {
        return City;
    }

    public String getCompany()
    {
        return Company;
    }

    public String getCountry()
    {
        return Country;
    }

    public String getDeptID()
    {
        return DeptID;
    }

    public String getDeptName()
    {
        return DeptName;
    }

    public String getEMail()
    {
        return EMail;
    }

    public String getGeRenShuoMing()
    {
        return GeRenShuoMing;
    }

    public String getHeadImg()
    {
        return HeadImg;
    }

    /**
     * Returns the raw flag without interpreting it; any comparison against a company-user value
     * happens in the caller.
     */
    public String getIsCompanyUser()
    {
        return IsCompanyUser;
    }

    /**
     * The field comment gives "1" for friend and "0" for not. The empty default matches neither,
     * so a check for either value is false until the flag is set.
     */
    public String getIsFriend()
    {
        return IsFriend;
    }

    public String getJobID()
    {
        return JobID;
    }

    public String getJobName()
    {
        return JobName;
    }

    public String getMidIndustryName()
    {
        return MidIndustryName;
    }


    /**
     * niName keeps its lower-case spelling, unlike the other fields, so direct access uses niName
     * while the accessors use NiName.
     */
    public String getNiName()
    {
        return niName;
    }

    /**
     * Stores whatever is passed. A null argument replaces the empty default, so a later getter can
     * return null; the same holds for every setter here.
     */
    public void setNiName(String niName)
    {
        this.niName = niName;
    }

    public String getProfession()
    {
        return Profession;
    }

    public String getQianMing()
    {
        return QianMing;
    }

    public String getSex()
    {
        return Sex;
    }

    public String getSupplyInfoID()
    {
        return SupplyInfoID;
    }

    public String getSupplyInfoTitle()
    {
        return SupplyInfoTitle;
    }

    public String getUserCustomerId()
    {
        return UserCustomerId;
    }

    public String getUserCustomerName()
    {
        return UserCustomerName;
    }

    public String getXingQuAiHao()
    {
        return XingQuAiHao;
    }

    /**
     * Setters assign the public field directly, with no trimming, validation or change
     * notification.
     */
    public void setAccountID(String accountID)
    {
        AccountID = accountID;
    }

    public void setAccountName(String accountName)
    {
        AccountName = accountName;
    }

    /**
     * Accepts any text, including values that are not numbers.
     */
    public void setAge(String age)
    {
        Age = age;
    }

    public void setBirthday(String birthday)
    {
        Birthday = birthday;
    }

    public void setBuyInfoID(String buyInfoID)
    {
        BuyInfoID = buyInfoID;
    }

    public void setBuyInfoTitle(String buyInfoTitle)
    {
        BuyInfoTitle = buyInfoTitle;
    }

    public void setCity(String city)
    {
        City = city;
    }

    public void setCompany(String company)
    {
        Company = company;
    }

    public void setCountry(String country)
    {
        Country = country;
    }

    public void setDeptID(String deptID)
    {
        DeptID = deptID;
    }

    public void setDeptName(String deptName)
    {
        DeptName = deptName;
    }

    public void setEMail(String eMail)
    {
        EMail = eMail;
    }

    public void setGeRenShuoMing(String geRenShuoMing)
    {
        GeRenShuoMing = geRenShuoMing;
    }

    public void setHeadImg(String headImg)
    {
        HeadImg = headImg;
    }

    public void setIsCompanyUser(String isCompanyUser)
    {
        IsCompanyUser = isCompanyUser;
    }

    /**
     * Any string is accepted; only "1" and "0" carry the documented meaning.
     */
    public void setIsFriend(String isFriend)
    {
        IsFriend = isFriend;
    }

    public void setJobID(String jobID)
    {
        JobID = jobID;
    }

    public void setJobName(String jobName)
    {
        JobName = jobName;
    }

    public void setMidIndustryName(String midIndustryName)
    {
        MidIndustryName = midIndustryName;
    }


    public void setProfession(String profession)
    {
        Profession = profession;
    }

    public void setQianMing(String qianMing)
    {
        QianMing = qianMing;
    }

    public void setSex(String sex)
    {
        Sex = sex;
    }

    public void setSupplyInfoID(String supplyInfoID)
    {
        SupplyInfoID = supplyInfoID;
    }

    public void setSupplyInfoTitle(String supplyInfoTitle)
    {
        SupplyInfoTitle = supplyInfoTitle;
    }

    /**
     * Nothing keeps UserCustomerId and UserCustomerName in step; setting one leaves the other as
     * it was.
     */
    public void setUserCustomerId(String userCustomerId)
    {
        UserCustomerId = userCustomerId;
    }

    public void setUserCustomerName(String userCustomerName)
    {
        UserCustomerName = userCustomerName;
    }

    public void setXingQuAiHao(String xingQuAiHao)
    {
        // Closes the one-to-one pattern: 28 fields, 28 getters, 28 setters.
        XingQuAiHao = xingQuAiHao;
    }

}
