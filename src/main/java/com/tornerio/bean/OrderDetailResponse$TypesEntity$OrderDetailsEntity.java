package com.tornerio.bean;

/**
 * One product line of an order. Each line has its own quantity and unit price.
 */
public class OrderDetailResponse$TypesEntity$OrderDetailsEntity {

    private int num;
    /**
     * The price is a double, so sums over many lines can pick up binary rounding error. For
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private int ProductID;
    private String productImage;
    private String productName;
    private String productSpec;
    /**
     * ShangQingID and ProductID are stored as separate ints, with no link between them enforced
     * here.
     */
    private int ShangQingID;

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public void setShangQingID(int ShangQingID) {
        this.ShangQingID = ShangQingID;
    }

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    public int getProductID() {
        return ProductID;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public int getShangQingID() {
        return ShangQingID;
    }
}
