/*
 * Holds one result envelope: status flags, a return code, a message, two counts, an untyped Rows
 * list, and a Types part whose StoreList carries store records. Data enters only through the
 * setters and leaves through the getters. No method checks or converts a value, so whatever is set
 * comes back unchanged. No call order is needed. A fresh instance reads 0, false or null for each
 * field until its setter runs, so readers must not take those defaults for values that were
 * actually set.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionWshop {

    /**
     * Content and Total are plain ints with no range check. Unset, each reads 0, which cannot be
     * told apart from a real 0.
     */
    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message is typed Object, so any value can be stored here, and readers must check its runtime
     * type before casting.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesEntity Types;
    /**
     * Rows has no element type. getRows hands back the stored reference itself, so a caller that
     * casts and edits the list also changes this object's list.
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

    public List<?> getRows() {
        return Rows;
    }

    public int getTotal() {
        return Total;
    }

    public TypesEntity getTypes() {
        return Types;
    }

    /**
     * This getter is named isIsReturnArray because the field is IsReturnArray. java.beans
     * introspection reads such an is-getter as a boolean property called isReturnArray.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(TypesEntity Types) {
        this.Types = Types;
    }

    /**
     * TypesEntity is a static nested class, so it and StoreListEntity can be created without an
     * enclosing CollectionWshop.
     */
    public static class TypesEntity {
        private List<StoreListEntity> StoreList;

        public List<StoreListEntity> getStoreList() {
            return StoreList;
        }

        public void setStoreList(List<StoreListEntity> StoreList) {
            this.StoreList = StoreList;
        }

        /**
         * StoreListEntity is Serializable while its enclosing classes are not. Being static, it
         * holds no reference to them, so it can be serialized on its own. With no serialVersionUID
         * declared, its serial id is computed from the class shape, so adding or removing a field
         * changes that id.
         */
        public static class StoreListEntity implements Serializable {

            private String GZDateTime;
            private String CreateDate;
            /**
             * IsAttention, IsDiscount and IsNew are ints, not booleans. No code here limits them
             * to 0 and 1.
             */
            private int IsAttention;
            private int ProviderID;
            private int IsDiscount;
            private int IsNew;
            private int RN;
            private String ImageUrl;
            private String StoreLogo;
            private String StoreName;
            private int MidIndustryId;
            private int BigIndustryId;
            private int SmallIndustryId;
            /**
             * FaceValue is a double, so amounts are stored as binary fractions and can carry
             * rounding error.
             */
            private double FaceValue;

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            /**
             * AccountID and UserCustomerId are declared after the accessors that use them. Java
             * allows this because where a field is declared does not affect access from methods.
             */
            private int AccountID;
            private int UserCustomerId;

            public int getBigIndustryId() {
                return BigIndustryId;
            }

            public void setBigIndustryId(int BigIndustryId) {
                this.BigIndustryId = BigIndustryId;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public double getFaceValue() {
                return FaceValue;
            }

            public void setFaceValue(double FaceValue) {
                this.FaceValue = FaceValue;
            }

            public String getGZDateTime() {
                return GZDateTime;
            }

            public void setGZDateTime(String GZDateTime) {
                this.GZDateTime = GZDateTime;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public int getIsAttention() {
                return IsAttention;
            }

            public void setIsAttention(int IsAttention) {
                this.IsAttention = IsAttention;
            }

            public int getIsDiscount() {
                return IsDiscount;
            }

            public void setIsDiscount(int IsDiscount) {
                this.IsDiscount = IsDiscount;
            }

            public int getIsNew() {
                return IsNew;
            }

            public void setIsNew(int IsNew) {
                this.IsNew = IsNew;
            }

            public int getMidIndustryId() {
                return MidIndustryId;
            }

            public void setMidIndustryId(int MidIndustryId) {
                this.MidIndustryId = MidIndustryId;
            }

            public int getProviderID() {
                return ProviderID;
            }

            public void setProviderID(int ProviderID) {
                this.ProviderID = ProviderID;
            }

            public int getRN() {
                return RN;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public int getSmallIndustryId() {
                return SmallIndustryId;
            }

            public void setSmallIndustryId(int SmallIndustryId) {
                this.SmallIndustryId = SmallIndustryId;
            }

            public String getStoreLogo() {
                return StoreLogo;
            }

            public void setStoreLogo(String StoreLogo) {
                this.StoreLogo = StoreLogo;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }
        }
    }
}
