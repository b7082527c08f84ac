/*
 * Holds a result record whose TypesBean wraps DataList, a list of DataListBean entries, each a
 * flat set of ids, names, counts, image strings and time strings. Every accessor only stores or
 * returns its field, so related values stay consistent only if the caller sets them together.
 * Unset ints read 0 and unset strings null, which makes an id of 0 indistinguishable from one
 * never set. Reaching an entry takes getTypes, then getDataList, then an index, with a null check
 * before each step.
 */
package com.tornerio.bean;

import java.util.List;

public class PublishCaiGouBean {

    private int Content;
    /**
     * May hold any object or null; check its type before casting.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;
    private PublishCaiGouBean.TypesBean Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * The wildcard means elements come back as Object and nothing but null can be added through
     * this reference.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public Object getMessage() {
        return Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    /**
     * Returns the stored holder itself, not a copy, so edits through it change this record.
     */
    public PublishCaiGouBean.TypesBean getTypes() {
        return Types;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(PublishCaiGouBean.TypesBean Types) {
        this.Types = Types;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public static class TypesBean {
        /**
         * Null until setDataList runs. Entries keep whatever order the caller supplied, since
         * nothing here sorts them.
         */
        private List<PublishCaiGouBean.TypesBean.DataListBean> DataList;

        public List<PublishCaiGouBean.TypesBean.DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<PublishCaiGouBean.TypesBean.DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * Static nested, so entries can be built on their own and collected into a list before
         * setDataList is called.
         */
        public static class DataListBean {

            private int AccountID;
            private int BaoJiaCount;
            /**
             * Industry data comes as id and name pairs at several levels. Each half is set
             * independently, and nothing checks that a name matches its id.
             */
            private int BigIndustryId;
            private String BigIndustryName;
            private int BigMidIndustryId;
            private String BigMidIndustryName;
            /**
             * The image fields are plain strings. Nothing here checks that they are non-empty or
             * well formed, so a caller must handle null and blank values before using them.
             */
            private String CMImgUrl;
            private int CaiGouCount;
            private String CaiGouInfo;
            /**
             * Time values are kept as strings with no format imposed, so comparing them as dates
             * needs parsing first. Plain string order matches date order only if every value uses
             * the same zero-padded layout.
             */
            private String CaiGouJieSuTime;
            /**
             * City and province also come as id and name pairs stored independently, with no check
             * that they belong together.
             */
            private int CityId;
            private String CityName;
            private String CreateTime;
            private String DanWei;
            /**
             * DataVal is held as text with no parsing, so any numeric or structured reading of it
             * is up to the caller.
             */
            private String DataVal;
            private String FMImgUrl;
            /**
             * IsJieSu is an int, so it can carry any integer, not only 0 and 1.
             */
            private int IsJieSu;
            private int MidIndustryId;
            private String MidIndustryName;
            private String OtherImgUrl;
            private int ProvinceId;
            private String ProvinceName;
            private int SmallIndustryId;
            private String SmallIndustryName;
            private int UserCustomerId;
            /**
             * WaitBaoJiaCount and BaoJiaCount are separate counts; no relation between them, such
             * as one not exceeding the other, is enforced here.
             */
            private int WaitBaoJiaCount;
            private int WoYaoBaoJiaID;
            private int WoYaoCaiGouID;
            private String ZMImgUrl;
            /**
             * rowIndex is the only field in this entry that starts in lower case, yet its
             * accessors still read getRowIndex and setRowIndex.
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

            /**
             * A 0 read back from these id getters cannot be told apart from a value that was never
             * set, because int fields default to 0.
             */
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

            /**
             * Stores the string as given, including null or an empty value; no date check happens
             * here.
             */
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

            /**
             * Any string is accepted, including null, so readers must guard before using the
             * value.
             */
            public void setZMImgUrl(String ZMImgUrl) {
                this.ZMImgUrl = ZMImgUrl;
            }

            /**
             * Stores the index as given. Nothing checks it against the entry's actual position in
             * DataList, so the two can differ.
             */
            public void setRowIndex(int rowIndex) {
                this.rowIndex = rowIndex;
            }
        }
    }
}
