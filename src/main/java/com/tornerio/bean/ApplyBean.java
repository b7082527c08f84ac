/*
 * Three-level data holder for the electronics market. An application category carries an id, name,
 * description, image and logo. Under it sit ProductDataBean groups, and under each group sit
 * ProductItemDataBean items, each with a product id and name. Only getters and setters are
 * present: nothing is validated, lists are stored by reference as set, and any level stays null
 * until it is set.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * An application category of the electronics market, with the product groups under it.
 */
public class ApplyBean {

    private int CategoryID;
    private String CategoryName;
    private String CategoryDesc;
    private String CategoryImage;
    private String AppLogo;
    /**
     * The groups of this category, in the order given; null until set.
     */
    private List<ProductDataBean> ProductData;

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCategoryDesc() {
        return CategoryDesc;
    }

    public void setCategoryDesc(String CategoryDesc) {
        this.CategoryDesc = CategoryDesc;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String CategoryImage) {
        this.CategoryImage = CategoryImage;
    }

    public String getAppLogo() {
        return AppLogo;
    }

    public void setAppLogo(String AppLogo) {
        this.AppLogo = AppLogo;
    }

    public List<ProductDataBean> getProductData() {
        return ProductData;
    }

    public void setProductData(List<ProductDataBean> ProductData) {
        this.ProductData = ProductData;
    }

    /**
     * One named group inside a category, holding that group's product items.
     */
    public static class ProductDataBean {

        private String CategoryItemName;
        private List<ProductItemDataBean> ProductItemData;

        public String getCategoryItemName() {
            return CategoryItemName;
        }

        public void setCategoryItemName(String CategoryItemName) {
            this.CategoryItemName = CategoryItemName;
        }

        public List<ProductItemDataBean> getProductItemData() {
            return ProductItemData;
        }

        public void setProductItemData(List<ProductItemDataBean> ProductItemData) {
            this.ProductItemData = ProductItemData;
        }

        /**
         * One product of a group: its id, held as a string, and its display name.
         */
        public static class ProductItemDataBean {

            private String AppProductId;
            private String ProductName;

            public String getAppProductId() {
                return AppProductId;
            }

            public void setAppProductId(String AppProductId) {
                this.AppProductId = AppProductId;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }
        }
    }
}
