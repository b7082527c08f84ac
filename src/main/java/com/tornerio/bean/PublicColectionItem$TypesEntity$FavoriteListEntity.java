package com.tornerio.bean;

/**
 * One saved favourite in PublicColectionItem's FavoriteList.
 */
public class PublicColectionItem$TypesEntity$FavoriteListEntity {

    /**
     * Held as the raw string from the response. Nothing here parses or checks its format.
     */
    private String CreateTime;
    private int ProductID;
    private String ProductImage;
    private String ProductModel;
    private String ProductName;
    /**
     * A String, unlike the numeric prices in the other item beans, so any arithmetic needs parsing
     * first and can fail on text that is not a number.
     */
    private String ProductPrice;
    private int ShangQingID;
    /**
     * Reads as 0 when the value is absent.
     */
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
