/*
 * Holds a result record with top-level status values and a TypesEntity holder whose FavoriteList
 * carries the item entries. Values pass through setters and getters unchanged, and no field is
 * derived from another. Unset fields read 0, false or null, so callers must null-check before
 * walking from the record to the list.
 */
package com.tornerio.bean;

import java.util.List;

public class PublicColectionItem {

    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    /**
     * Null until setTypes runs, so getTypes().getFavoriteList() needs a check at each level.
     */
    private PublicColectionItem.TypesEntity Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Through this wildcard, elements come back as Object and nothing but null can be added.
     */
    private List<?> Rows;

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

    public void setTypes(PublicColectionItem.TypesEntity Types) {
        this.Types = Types;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getRows.
     */
    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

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

    public PublicColectionItem.TypesEntity getTypes() {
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

    public static class TypesEntity {
        /**
         * Null until setFavoriteList runs. It is stored and returned by reference, so the list is
         * shared with whoever supplied it.
         */
        private List<PublicColectionItem.TypesEntity.FavoriteListEntity> FavoriteList;

        public List<PublicColectionItem.TypesEntity.FavoriteListEntity> getFavoriteList() {
            return FavoriteList;
        }

        public void setFavoriteList(List<PublicColectionItem.TypesEntity.FavoriteListEntity> FavoriteList) {
            this.FavoriteList = FavoriteList;
        }

        public static class FavoriteListEntity {

            /**
             * CreateTime is a String with no format enforced here; turning it into a date is left
             * to the caller.
             */
            private String CreateTime;
            private int ProductID;
            private String ProductImage;
            private String ProductModel;
            private String ProductName;
            /**
             * The price is kept as a String, so a caller must parse it before any arithmetic and
             * handle text that is not a number.
             */
            private String ProductPrice;
            private int ShangQingID;
            private int YiShouShuLiang;

            public String getCreateTime() {
                return CreateTime;
            }

            public int getProductID() {
                return ProductID;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public String getProductModel() {
                return ProductModel;
            }

            public String getProductName() {
                return ProductName;
            }

            public String getProductPrice() {
                return ProductPrice;
            }

            /**
             * ShangQingID and ProductID are separate ints that nothing here links. Both default to
             * 0 when unset, so a stored 0 cannot be told apart from a missing value.
             */
            public int getShangQingID() {
                return ShangQingID;
            }

            public int getYiShouShuLiang() {
                return YiShouShuLiang;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public void setProductImage(String ProductImage) {
                this.ProductImage = ProductImage;
            }

            public void setProductModel(String ProductModel) {
                this.ProductModel = ProductModel;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public void setProductPrice(String ProductPrice) {
                this.ProductPrice = ProductPrice;
            }

            public void setShangQingID(int ShangQingID) {
                this.ShangQingID = ShangQingID;
            }

            public void setYiShouShuLiang(int YiShouShuLiang) {
                this.YiShouShuLiang = YiShouShuLiang;
            }
        }
    }
}
