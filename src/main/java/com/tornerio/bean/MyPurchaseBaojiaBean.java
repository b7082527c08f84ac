/*
 * Holds one response envelope. It has status fields (ReturnCode, IsSuccess, Message, Total), an
 * int Content, an untyped Rows list and a Types object whose DataList carries the typed rows as
 * DataListBean entries. No class here has logic: each getter returns the stored field and each
 * setter replaces it. Lists passed in are therefore held by reference, and later changes to them
 * show through the getters. A reader reaches rows through getTypes().getDataList() and must
 * null-check both steps, because no constructor or setter fills in defaults.
 */
package com.tornerio.bean;

import java.util.List;

public class MyPurchaseBaojiaBean  {

    /**
     * Content is a plain int here, unlike OfflineMarketBean where the same name holds a nested
     * object; unset, it reads 0.
     */
    private int Content;
    /**
     * Typed as Object, so a caller must check the runtime type before casting; it is null until
     * set.
     */
    private Object Message;
    private String ReturnCode;
    /**
     * Total is stored apart from any list, so nothing keeps it equal to the size of Rows or
     * DataList.
     */
    private int Total;
    /**
     * Holds the typed rows and stays null until setTypes is called.
     */
    private MyPurchaseBaojiaBean.TypesBean Types;
    /**
     * Wildcard list: elements read back as Object, and only null can be added through this type.
     */
    private List<?> Rows;
    /**
     * An unset boolean reads false, so an envelope built without setIsSuccess looks like a
     * failure.
     */
    private boolean IsSuccess;
    private boolean IsReturnArray;


    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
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

    public MyPurchaseBaojiaBean.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(MyPurchaseBaojiaBean.TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * The getter keeps the field's Is prefix after the bean is prefix, so lookup by getter name
     * sees a property called isSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    /**
     * Carries only DataList; a null list and an empty list are distinct states that a caller must
     * handle separately.
     */
    public static class TypesBean {
            private List<MyPurchaseBaojiaBean.TypesBean.DataListBean> DataList;

            public List<MyPurchaseBaojiaBean.TypesBean.DataListBean> getDataList() {
                return DataList;
            }

            public void setDataList(List<MyPurchaseBaojiaBean.TypesBean.DataListBean> DataList) {
                this.DataList = DataList;
            }

        /**
         * One row of the list under MyPurchaseBaojiaBean.TypesBean; all ids default to 0 and strings to
         * null when not set.
         */
        public static class DataListBean {

            private int AccountID;
            private int BigIndustryId;
            private String BigIndustryName;
            private int IsTrad;
            private int MidIndustryId;
            private String MidIndustryName;
            /**
             * Price is a double, so values such as 0.1 are stored approximately and sums can
             * drift; round before display or equality checks.
             */
            private double Price;
            private int ProductId;
            private int ShangQingID;
            private String ShangQingImg1;
            private String ShangQingTitle;
            private int UserCustomerId;
            /**
             * WoYaoBaoJiaID and WoYaoCaiGouID are int here, while MyPurchaseBaojiaUtil and
             * MyPurchaseDetailUtil hold the same names as String, so matching records across them
             * needs Integer.parseInt or String.valueOf.
             */
            private int WoYaoBaoJiaID;
            private int WoYaoCaiGouID;
            private int YiShouShuLiang;
            /**
             * CreateTime is kept as text and never parsed here, so sorting by it is string
             * ordering unless the caller parses it first.
             */
            private String CreateTime;
            private String hotTag;
            private String p_Name;
            /**
             * rowIndex is only stored; nothing here checks it against the row's actual position in
             * DataList.
             */
            private int rowIndex;
            private String t_Name;

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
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

            public int getIsTrad() {
                return IsTrad;
            }

            public void setIsTrad(int IsTrad) {
                this.IsTrad = IsTrad;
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

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getShangQingID() {
                return ShangQingID;
            }

            public void setShangQingID(int ShangQingID) {
                this.ShangQingID = ShangQingID;
            }

            public String getShangQingImg1() {
                return ShangQingImg1;
            }

            public void setShangQingImg1(String ShangQingImg1) {
                this.ShangQingImg1 = ShangQingImg1;
            }

            public String getShangQingTitle() {
                return ShangQingTitle;
            }

            public void setShangQingTitle(String ShangQingTitle) {
                this.ShangQingTitle = ShangQingTitle;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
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

            public int getYiShouShuLiang() {
                return YiShouShuLiang;
            }

            public void setYiShouShuLiang(int YiShouShuLiang) {
                this.YiShouShuLiang = YiShouShuLiang;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getHotTag() {
                return hotTag;
            }

            public void setHotTag(String hotTag) {
                this.hotTag = hotTag;
            }

            public String getP_Name() {
                return p_Name;
            }

            public void setP_Name(String p_Name) {
                this.p_Name = p_Name;
            }

            public int getRowIndex() {
                return rowIndex;
            }

            public void setRowIndex(int rowIndex) {
                this.rowIndex = rowIndex;
            }

            public String getT_Name() {
                return t_Name;
            }

            public void setT_Name(String t_Name) {
                this.t_Name = t_Name;
            }
        }
    }
}
