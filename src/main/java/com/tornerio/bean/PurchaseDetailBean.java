/*
 * Holds a result envelope with a return code, a success flag, two int counters and an untyped row
 * list, plus a nested TypesBean whose Detail list carries DetailBean records of industry, city,
 * province, count, time and image fields. Each member is a private field behind a getter and
 * setter that stores or returns the value as given, with no validation, copying or derived values.
 * Data nests from PurchaseDetailBean to TypesBean to a list of DetailBean, and each level stays
 * null until its setter is called. The fields are not synchronized, so sharing one instance across
 * threads needs outside coordination.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every field starts at its
 * default: 0 for the ints, false for the booleans and null for ReturnCode, Types and Rows.
 */
public class PurchaseDetailBean {

    /**
     * Content and Total are plain ints, so a value of 0 reads the same whether it was set to 0 or
     * never set at all.
     */
    private int Content;
    private String ReturnCode;
    private int Total;

    /**
     * Stays null until setTypes is called, so getTypes().getDetail() throws NullPointerException
     * on an instance where only the top-level fields were filled.
     */
    private PurchaseDetailBean.TypesBean Types;
    /**
     * Because the getter is named isIsReturnArray, JavaBeans naming yields a property called
     * isReturnArray rather than IsReturnArray. The same holds for IsSuccess and isIsSuccess below.
     */
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Declared with a wildcard element type, so nothing here fixes what the rows hold. A reader
     * gets each element as Object and must cast it; a wrong guess throws ClassCastException.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public PurchaseDetailBean.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(PurchaseDetailBean.TypesBean Types) {
        this.Types = Types;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * every holder of this bean.
     */
    public List<?> getRows() {
        return Rows;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getRows. Passing null makes getRows return null.
     */
    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * Static nested, so it can be created without an outer PurchaseDetailBean and holds no link
     * back to one. It only wraps the Detail list.
     */
    public static class TypesBean {

        /**
         * Null until setDetail is called. An empty list and a null list are distinct states, and a
         * reader must handle both before iterating.
         */
        private List<PurchaseDetailBean.TypesBean.DetailBean> Detail;

        public List<PurchaseDetailBean.TypesBean.DetailBean> getDetail() {
            return Detail;
        }

        /**
         * Stores the given list reference unchanged, so the caller and this bean share one list.
         */
        public void setDetail(List<PurchaseDetailBean.TypesBean.DetailBean> Detail) {
            this.Detail = Detail;
        }

        /**
         * One record of the Detail list, holding only stored values: ids as ints, and names, times
         * and image URLs as Strings. Nothing checks that an id matches its name.
         */
        public static class DetailBean {

            /**
             * rowIndex is the only lowercase field in this record, yet its accessors getRowIndex
             * and setRowIndex follow the same pattern as the rest.
             */
            private int rowIndex;
            private int AccountID;
            /**
             * BaoJiaCount, CaiGouCount and WaitBaoJiaCount are independent fields; nothing in this
             * class keeps them consistent with one another.
             */
            private int BaoJiaCount;
            private int BigIndustryId;
            private String BigIndustryName;
            private int BigMidIndustryId;
            private String BigMidIndustryName;
            /**
             * The four image fields CMImgUrl, FMImgUrl, OtherImgUrl and ZMImgUrl are plain
             * Strings, null until set, with no URL checking.
             */
            private String CMImgUrl;
            private int CaiGouCount;
            private String CaiGouInfo;
            /**
             * CaiGouJieSuTime and CreateTime are kept as unparsed Strings, so any ordering or
             * comparison by time must parse them first.
             */
            private String CaiGouJieSuTime;
            private int CityId;
            private String CityName;
            private String CreateTime;
            private String DanWei;
            private String DataVal;
            private String FMImgUrl;
            /**
             * IsJieSu is an int rather than a boolean, so its getter is getIsJieSu, and it carries
             * values other than 0 and 1 unchanged.
             */
            private int IsJieSu;
            private int MidIndustryId;
            private String MidIndustryName;
            private String OtherImgUrl;
            private int ProvinceId;
            private String ProvinceName;
            private int SmallIndustryId;
            private String SmallIndustryName;
            /**
             * UserCustomerId, WoYaoBaoJiaID and WoYaoCaiGouID are plain ints. A value of 0 is
             * indistinguishable from an id that was never set.
             */
            private int UserCustomerId;
            private int WaitBaoJiaCount;
            private int WoYaoBaoJiaID;
            private int WoYaoCaiGouID;
            private String ZMImgUrl;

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

            public int getBaoJiaCount() {
                return BaoJiaCount;
            }

            public void setBaoJiaCount(int BaoJiaCount) {
                this.BaoJiaCount = BaoJiaCount;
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

            public int getIsJieSu() {
                return IsJieSu;
            }

            public void setIsJieSu(int IsJieSu) {
                this.IsJieSu = IsJieSu;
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


        }
    }
}
