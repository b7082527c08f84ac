/*
 * Holds one product entry as int ids and String text, with no logic beyond get and set. It
 * implements Serializable, and since every field is an int or a String, an instance can be written
 * whole by Java serialization.
 */
package com.tornerio.bean;

import java.io.Serializable;

/**
 * A product of the electronics market: its model, class and maker (ChangShang).
 */
public class DianZiProductBean implements Serializable {

    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding,
     * removing or retyping a field here makes earlier serialized instances unreadable.
     */
    private int ProductID;
    private String ProductModel;
    private int ProductCategoryID;
    private String CategoryName;
    private String ChangShangName;
    private String ProductDescMin;

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public String getProductModel() {
        return ProductModel;
    }

    public void setProductModel(String ProductModel) {
        this.ProductModel = ProductModel;
    }

    public int getProductCategoryID() {
        return ProductCategoryID;
    }

    public void setProductCategoryID(int ProductCategoryID) {
        this.ProductCategoryID = ProductCategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getChangShangName() {
        return ChangShangName;
    }

    public void setChangShangName(String ChangShangName) {
        this.ChangShangName = ChangShangName;
    }

    public String getProductDescMin() {
        return ProductDescMin;
    }

    public void setProductDescMin(String ProductDescMin) {
        this.ProductDescMin = ProductDescMin;
    }
}
