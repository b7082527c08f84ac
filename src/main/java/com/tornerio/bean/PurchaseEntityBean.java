/*
 * Holds one flat record with the same id, name, count, time and image fields as the detail
 * records, plus further String, int and Object fields and a boolean isPull flag. Each member is a
 * private field behind a getter and setter that stores or returns the value as given, with no
 * checks, copies or derived values. isPull is the only field given an explicit initial value.
 * BeiXuanTime and CaiGouAddress are typed Object, so only whoever fills them decides what their
 * content is.
 */
package com.tornerio.bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Ints start at 0, isPull
 * at false and every String and Object field at null.
 */
public class PurchaseEntityBean {

    private int rowIndex;
    private int AccountID;
    private String BaoJiaAddress;
    private int BaoJiaCount;
    /**
     * BaoJiaJingDu and BaoJiaWeiDu are ints and can hold only whole numbers, while BaoJiaJuLi
     * beside them is a String.
     */
    private int BaoJiaJingDu;
    private String BaoJiaJuLi;
    /**
     * BaoJiaTime, like the other time fields typed String, is stored unparsed, so comparing two
     * records by time requires parsing it first.
     */
    private String BaoJiaTime;
    private int BaoJiaWeiDu;
    /**
     * Typed Object while the other time fields are Strings, so a reader must test for null and the
     * runtime type before using it as text.
     */
    private Object BeiXuanTime;
    private int BigIndustryId;
    private String BigIndustryName;
    private int BigMidIndustryId;
    private String BigMidIndustryName;
    private String CMImgUrl;
    /**
     * Typed Object while BaoJiaAddress is a String, so a reader must check its runtime type before
     * casting. A wrong cast throws ClassCastException.
     */
    private Object CaiGouAddress;
    private int CaiGouCount;
    private String CaiGouInfo;
    private String CaiGouJieSuTime;
    private int CityId;
    private String CityName;
    private String CreateTime;
    private String DanWei;
    private String DataVal;
    private String FMImgUrl;
    private String HeadImg;
    /**
     * IsBaoJia and IsJieSu are int fields rather than booleans, so their getters are getIsBaoJia
     * and getIsJieSu, and any int value is kept as given.
     */
    private int IsBaoJia;
    private int IsJieSu;
    /**
     * JuJueTime and JuJueYuanYin are Strings that stay null until set, so a record that was never
     * given them returns null from both getters.
     */
    private String JuJueTime;
    private String JuJueYuanYin;
    private String Memo;
    private int MidIndustryId;
    private String MidIndustryName;
    private String OtherImgUrl;
    /**
     * ProductKey is a plain String with no format check, and it stays null unless setProductKey is
     * called.
     */
    private String ProductKey;
    private int ProvinceId;
    private String ProvinceName;
    private int SmallIndustryId;
    private String SmallIndustryName;
    /**
     * TypeID defaults to 0 when never set, and that value cannot be told apart from an explicit 0.
     */
    private int TypeID;
    private int UserCustomerId;
    private int WaitBaoJiaCount;
    private int WoYaoBaoJiaID;
    private int WoYaoCaiGouID;
    private String ZMImgUrl;
    /**
     * baojiashuoming is the only field besides rowIndex and isPull named in lowercase; its
     * accessors capitalize just the first letter, as getBaojiashuoming.
     */
    private String baojiashuoming;
    /**
     * The explicit false equals the default a boolean field gets anyway, so the initializer does
     * not change behavior. It is the one field here set at construction.
     */
    private boolean isPull = false;

    /**
     * Named isPull after the field, and paired with setPull, so JavaBeans naming reads this pair
     * as a boolean property called pull.
     */
    public boolean isPull() {
        return isPull;
    }

    public void setPull(boolean pull) {
        isPull = pull;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public String getBaoJiaAddress() {
        return BaoJiaAddress;
    }

    public void setBaoJiaAddress(String BaoJiaAddress) {
        this.BaoJiaAddress = BaoJiaAddress;
    }

    public int getBaoJiaCount() {
        return BaoJiaCount;
    }

    public void setBaoJiaCount(int BaoJiaCount) {
        this.BaoJiaCount = BaoJiaCount;
    }

    public int getBaoJiaJingDu() {
        return BaoJiaJingDu;
    }

    public void setBaoJiaJingDu(int BaoJiaJingDu) {
        this.BaoJiaJingDu = BaoJiaJingDu;
    }

    public String getBaoJiaJuLi() {
        return BaoJiaJuLi;
    }

    public void setBaoJiaJuLi(String BaoJiaJuLi) {
        this.BaoJiaJuLi = BaoJiaJuLi;
    }

    public String getBaoJiaTime() {
        return BaoJiaTime;
    }

    public void setBaoJiaTime(String BaoJiaTime) {
        this.BaoJiaTime = BaoJiaTime;
    }

    public int getBaoJiaWeiDu() {
        return BaoJiaWeiDu;
    }

    public void setBaoJiaWeiDu(int BaoJiaWeiDu) {
        this.BaoJiaWeiDu = BaoJiaWeiDu;
    }

    /**
     * Returns whatever object was last stored, with its runtime type unchanged, or null if none
     * was set.
     */
    public Object getBeiXuanTime() {
        return BeiXuanTime;
    }

    /**
     * Accepts any object, including null, without checking its type; callers reading it back must
     * know what was stored.
     */
    public void setBeiXuanTime(Object BeiXuanTime) {
        this.BeiXuanTime = BeiXuanTime;
    }

    public int getBigIndustryId() {
        return BigIndustryId;
    }

    public void setBigIndustryId(int BigIndustryId) {
        this.BigIndustryId = BigIndustryId;
    }

    public String getBigIndustryName() {
        return BigIndustryName;
    }

    public void setBigIndustryName(String BigIndustryName) {
        this.BigIndustryName = BigIndustryName;
    }

    public int getBigMidIndustryId() {
        return BigMidIndustryId;
    }

    public void setBigMidIndustryId(int BigMidIndustryId) {
        this.BigMidIndustryId = BigMidIndustryId;
    }

    public String getBigMidIndustryName() {
        return BigMidIndustryName;
    }

    public void setBigMidIndustryName(String BigMidIndustryName) {
        this.BigMidIndustryName = BigMidIndustryName;
    }

    public String getCMImgUrl() {
        return CMImgUrl;
    }

    public void setCMImgUrl(String CMImgUrl) {
        this.CMImgUrl = CMImgUrl;
    }

    public Object getCaiGouAddress() {
        return CaiGouAddress;
    }

    /**
     * Accepts any object or null, so two records can hold CaiGouAddress values of different
     * runtime types.
     */
    public void setCaiGouAddress(Object CaiGouAddress) {
        this.CaiGouAddress = CaiGouAddress;
    }

    public int getCaiGouCount() {
        return CaiGouCount;
    }

    public void setCaiGouCount(int CaiGouCount) {
        this.CaiGouCount = CaiGouCount;
    }

    public String getCaiGouInfo() {
        return CaiGouInfo;
    }

    public void setCaiGouInfo(String CaiGouInfo) {
        this.CaiGouInfo = CaiGouInfo;
    }

    public String getCaiGouJieSuTime() {
        return CaiGouJieSuTime;
    }

    public void setCaiGouJieSuTime(String CaiGouJieSuTime) {
        this.CaiGouJieSuTime = CaiGouJieSuTime;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDanWei() {
        return DanWei;
    }

    public void setDanWei(String DanWei) {
        this.DanWei = DanWei;
    }

    public String getDataVal() {
        return DataVal;
    }

    public void setDataVal(String DataVal) {
        this.DataVal = DataVal;
    }

    public String getFMImgUrl() {
        return FMImgUrl;
    }

    public void setFMImgUrl(String FMImgUrl) {
        this.FMImgUrl = FMImgUrl;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public int getIsBaoJia() {
        return IsBaoJia;
    }

    public void setIsBaoJia(int IsBaoJia) {
        this.IsBaoJia = IsBaoJia;
    }

    public int getIsJieSu() {
        return IsJieSu;
    }

    public void setIsJieSu(int IsJieSu) {
        this.IsJieSu = IsJieSu;
    }

    public String getJuJueTime() {
        return JuJueTime;
    }

    public void setJuJueTime(String JuJueTime) {
        this.JuJueTime = JuJueTime;
    }

    public String getJuJueYuanYin() {
        return JuJueYuanYin;
    }

    public void setJuJueYuanYin(String JuJueYuanYin) {
        this.JuJueYuanYin = JuJueYuanYin;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public int getMidIndustryId() {
        return MidIndustryId;
    }

    public void setMidIndustryId(int MidIndustryId) {
        this.MidIndustryId = MidIndustryId;
    }

    public String getMidIndustryName() {
        return MidIndustryName;
    }

    public void setMidIndustryName(String MidIndustryName) {
        this.MidIndustryName = MidIndustryName;
    }

    public String getOtherImgUrl() {
        return OtherImgUrl;
    }

    public void setOtherImgUrl(String OtherImgUrl) {
        this.OtherImgUrl = OtherImgUrl;
    }

    public String getProductKey() {
        return ProductKey;
    }

    public void setProductKey(String ProductKey) {
        this.ProductKey = ProductKey;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public int getSmallIndustryId() {
        return SmallIndustryId;
    }

    public void setSmallIndustryId(int SmallIndustryId) {
        this.SmallIndustryId = SmallIndustryId;
    }

    public String getSmallIndustryName() {
        return SmallIndustryName;
    }

    public void setSmallIndustryName(String SmallIndustryName) {
        this.SmallIndustryName = SmallIndustryName;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int TypeID) {
        this.TypeID = TypeID;
    }

    public int getUserCustomerId() {
        return UserCustomerId;
    }

    public void setUserCustomerId(int UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public int getWaitBaoJiaCount() {
        return WaitBaoJiaCount;
    }

    public void setWaitBaoJiaCount(int WaitBaoJiaCount) {
        this.WaitBaoJiaCount = WaitBaoJiaCount;
    }

    public int getWoYaoBaoJiaID() {
        return WoYaoBaoJiaID;
    }

    public void setWoYaoBaoJiaID(int WoYaoBaoJiaID) {
        this.WoYaoBaoJiaID = WoYaoBaoJiaID;
    }

    public int getWoYaoCaiGouID() {
        return WoYaoCaiGouID;
    }

    public void setWoYaoCaiGouID(int WoYaoCaiGouID) {
        this.WoYaoCaiGouID = WoYaoCaiGouID;
    }

    public String getZMImgUrl() {
        return ZMImgUrl;
    }

    public void setZMImgUrl(String ZMImgUrl) {
        this.ZMImgUrl = ZMImgUrl;
    }

    public String getBaojiashuoming() {
        return baojiashuoming;
    }

    public void setBaojiashuoming(String baojiashuoming) {
        this.baojiashuoming = baojiashuoming;
    }
}
