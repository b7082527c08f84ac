package com.tornerio.bean;

/**
 * One purchase request in PublishCaiGouBean's DataList. The industry, region and image fields come
 * as id and name pairs or as separate URL strings.
 */
public class PublishCaiGouBean$TypesBean$DataListBean {

    private int AccountID;
    /**
     * BaoJiaCount and WaitBaoJiaCount are separate ints. Nothing in this class keeps them
     * consistent with each other.
     */
    private int BaoJiaCount;
    private int BigIndustryId;
    private String BigIndustryName;
    /**
     * Industry is held at three levels, each with its own id and name. Nothing here keeps an id
     * matched to its name, so setters must update both together.
     */
    private int BigMidIndustryId;
    private String BigMidIndustryName;
    /**
     * The CMImgUrl, FMImgUrl, ZMImgUrl and OtherImgUrl fields each hold a raw string, and any of
     * them may be null or empty.
     */
    private String CMImgUrl;
    private int CaiGouCount;
    private String CaiGouInfo;
    /**
     * Kept as a string. Comparing it with CreateTime needs parsing first, because the format is
     * not fixed here.
     */
    private String CaiGouJieSuTime;
    private int CityId;
    private String CityName;
    private String CreateTime;
    private String DanWei;
    private String DataVal;
    private String FMImgUrl;
    /**
     * An int flag, not a boolean, so callers compare it against the values the server sends.
     */
    private int IsJieSu;
    private int MidIndustryId;
    private String MidIndustryName;
    private String OtherImgUrl;
    /**
     * Province and city are stored as separate id and name pairs that are filled independently.
     */
    private int ProvinceId;
    private String ProvinceName;
    private int SmallIndustryId;
    private String SmallIndustryName;
    private int UserCustomerId;
    private int WaitBaoJiaCount;
    /**
     * WoYaoBaoJiaID and WoYaoCaiGouID are separate ids. A missing value reads as 0.
     */
    private int WoYaoBaoJiaID;
    private int WoYaoCaiGouID;
    private String ZMImgUrl;
    /**
     * The only lower-case field, and getRowIndex keeps that spelling, so a mapper matching on key
     * names depends on it.
     */
    private int rowIndex;

    public int getAccountID() {
        return AccountID;
    }

    public int getBaoJiaCount() {
        return BaoJiaCount;
    }

    public int getBigIndustryId() {
        return BigIndustryId;
    }

    public String getBigIndustryName() {
        return BigIndustryName;
    }

    public int getBigMidIndustryId() {
        return BigMidIndustryId;
    }

    public String getBigMidIndustryName() {
        return BigMidIndustryName;
    }

    public String getCMImgUrl() {
        return CMImgUrl;
    }

    public int getCaiGouCount() {
        return CaiGouCount;
    }

    public String getCaiGouInfo() {
        return CaiGouInfo;
    }

    public String getCaiGouJieSuTime() {
        return CaiGouJieSuTime;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDanWei() {
        return DanWei;
    }

    public String getDataVal() {
        return DataVal;
    }

    public String getFMImgUrl() {
        return FMImgUrl;
    }

    public int getIsJieSu() {
        return IsJieSu;
    }

    public int getMidIndustryId() {
        return MidIndustryId;
    }

    public String getMidIndustryName() {
        return MidIndustryName;
    }

    public String getOtherImgUrl() {
        return OtherImgUrl;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public int getSmallIndustryId() {
        return SmallIndustryId;
    }

    public String getSmallIndustryName() {
        return SmallIndustryName;
    }

    public int getUserCustomerId() {
        return UserCustomerId;
    }

    public int getWaitBaoJiaCount() {
        return WaitBaoJiaCount;
    }

    public int getWoYaoBaoJiaID() {
        return WoYaoBaoJiaID;
    }

    public int getWoYaoCaiGouID() {
        return WoYaoCaiGouID;
    }

    public String getZMImgUrl() {
        return ZMImgUrl;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public void setBaoJiaCount(int BaoJiaCount) {
        this.BaoJiaCount = BaoJiaCount;
    }

    public void setBigIndustryId(int BigIndustryId) {
        this.BigIndustryId = BigIndustryId;
    }

    public void setBigIndustryName(String BigIndustryName) {
        this.BigIndustryName = BigIndustryName;
    }

    public void setBigMidIndustryId(int BigMidIndustryId) {
        this.BigMidIndustryId = BigMidIndustryId;
    }

    public void setBigMidIndustryName(String BigMidIndustryName) {
        this.BigMidIndustryName = BigMidIndustryName;
    }

    public void setCMImgUrl(String CMImgUrl) {
        this.CMImgUrl = CMImgUrl;
    }

    public void setCaiGouCount(int CaiGouCount) {
        this.CaiGouCount = CaiGouCount;
    }

    public void setCaiGouInfo(String CaiGouInfo) {
        this.CaiGouInfo = CaiGouInfo;
    }

    public void setCaiGouJieSuTime(String CaiGouJieSuTime) {
        this.CaiGouJieSuTime = CaiGouJieSuTime;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDanWei(String DanWei) {
        this.DanWei = DanWei;
    }

    public void setDataVal(String DataVal) {
        this.DataVal = DataVal;
    }

    public void setFMImgUrl(String FMImgUrl) {
        this.FMImgUrl = FMImgUrl;
    }

    public void setIsJieSu(int IsJieSu) {
        this.IsJieSu = IsJieSu;
    }

    public void setMidIndustryId(int MidIndustryId) {
        this.MidIndustryId = MidIndustryId;
    }

    public void setMidIndustryName(String MidIndustryName) {
        this.MidIndustryName = MidIndustryName;
    }

    public void setOtherImgUrl(String OtherImgUrl) {
        this.OtherImgUrl = OtherImgUrl;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public void setSmallIndustryId(int SmallIndustryId) {
        this.SmallIndustryId = SmallIndustryId;
    }

    public void setSmallIndustryName(String SmallIndustryName) {
        this.SmallIndustryName = SmallIndustryName;
    }

    public void setUserCustomerId(int UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public void setWaitBaoJiaCount(int WaitBaoJiaCount) {
        this.WaitBaoJiaCount = WaitBaoJiaCount;
    }

    public void setWoYaoBaoJiaID(int WoYaoBaoJiaID) {
        this.WoYaoBaoJiaID = WoYaoBaoJiaID;
    }

    public void setWoYaoCaiGouID(int WoYaoCaiGouID) {
        this.WoYaoCaiGouID = WoYaoCaiGouID;
    }

    public void setZMImgUrl(String ZMImgUrl) {
        this.ZMImgUrl = ZMImgUrl;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
}
