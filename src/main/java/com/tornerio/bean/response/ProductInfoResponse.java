/*
 * Holds a product's detail in four parts: a description string, a list of hot tags, a list of
 * groups and a list of product records, each list following the sample in the class comment. It
 * neither extends another class nor declares status fields such as IsSuccess or ReturnCode. Every
 * field at every level is a String, so ids, counts and the price keep the exact text the response
 * gave, trailing zeros included.
 */
package com.tornerio.bean.response;

import java.util.List;

public class ProductInfoResponse {

    /**
     * ProductHotTags : [{"TagName":"模拟","TagID":"18408"},{"TagName":"测控","TagID":"18410"},{"TagName":"智能","TagID":"18411"},{"TagName":"设备","TagID":"18424"}]
     * ProductGroups : [{"GroupName":"测试专用","GroupID":"22257","GroupLogo":".png"},{"GroupName":"基础研究","GroupID":"22259","GroupLogo":"advertisements/products/18299/sanwei.jpg"}]
     * ProductInfo : [{"ProductKey":"D5E7BC5AAFA14BD287650D76606E00A3","ProductImage1":"advertisements/products/18299/sanwei.jpg","CreateTime":"2017-04-21 08:41:56","ProductPrice":"299.0000","UserCustomerId":"18299","ProductNum":"10","AccountID":"18299","Description":"看瓦伦斯看玩儿","Brand":"有法定","ProductModel":"DDT4","ProductName":"三维声像","RealProductId":"18299","Column1":"","Column2":"","Column4":"","Column5":"","Column3":"","BigIndustryId":"20055","MidIndustryId":"20121","SmallIndustryId":"21138","BigIndustryName":"电力电工","MidIndustryName":"电源技术","SmallIndustryName":"军事专用环境"}]
     */

    private String ProductDesc;
    /**
     * ProductDesc is not in the sample, so it stays null unless the response carries it; each list
     * likewise stays null, not empty, until its setter runs.
     */
    private List<ProductHotTagsEntity> ProductHotTags;
    private List<ProductGroupEntity> ProductGroups;
    /**
     * ProductInfo is a list although the sample holds one record; read the first entry only after
     * checking that the list is non-null and non-empty.
     */
    private List<ProductInfoEntity> ProductInfo;

    public String getProductDesc() {
        return ProductDesc;
    }

    public List<ProductHotTagsEntity> getProductHotTags() {
        return ProductHotTags;
    }

    public List<ProductGroupEntity> getProductGroups() {
        return ProductGroups;
    }

    public List<ProductInfoEntity> getProductInfo() {
        return ProductInfo;
    }

    public void setProductDesc(String ProductDesc) {
        this.ProductDesc = ProductDesc;
    }

    public void setProductHotTags(List<ProductHotTagsEntity> ProductHotTags) {
        this.ProductHotTags = ProductHotTags;
    }

    public void setProductGroups(List<ProductGroupEntity> ProductGroups) {
        this.ProductGroups = ProductGroups;
    }

    public void setProductInfo(List<ProductInfoEntity> ProductInfo) {
        this.ProductInfo = ProductInfo;
    }

    /**
     * Tag ids are text even though the sample's ids are digits, so compare them with equals rather
     * than as numbers.
     */
    public static class ProductHotTagsEntity {
        /**
         * TagName : 模拟
         * TagID : 18408
         */

        private String TagName;
        private String TagID;

        public String getTagName() {
            return TagName;
        }

        public String getTagID() {
            return TagID;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }

        public void setTagID(String TagID) {
            this.TagID = TagID;
        }
    }

    /**
     * In the sample, GroupLogo is either a bare extension with no name or a relative path, and
     * neither entry is a full address.
     */
    public static class ProductGroupEntity {
        /**
         * GroupName : 测试专用
         * GroupID : 22257
         * GroupLogo : .png
         */

        private String GroupName;
        private String GroupID;
        private String GroupLogo;

        public String getGroupName() {
            return GroupName;
        }

        public String getGroupID() {
            return GroupID;
        }

        public String getGroupLogo() {
            return GroupLogo;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public void setGroupID(String GroupID) {
            this.GroupID = GroupID;
        }

        public void setGroupLogo(String GroupLogo) {
            this.GroupLogo = GroupLogo;
        }
    }

    /**
     * Carries three industry levels, each as an id and a name in separate strings; nothing here
     * checks that a name belongs to its id.
     */
    public static class ProductInfoEntity {
        /**
         * ProductKey : D5E7BC5AAFA14BD287650D76606E00A3
         * ProductImage1 : advertisements/products/18299/sanwei.jpg
         * CreateTime : 2017-04-21 08:41:56
         * ProductPrice : 299.0000
         * UserCustomerId : 18299
         * ProductNum : 10
         * AccountID : 18299
         * Description : 看瓦伦斯看玩儿
         * Brand : 有法定
         * ProductModel : DDT4
         * ProductName : 三维声像
         * RealProductId : 18299
         * Column1 :
         * Column2 :
         * Column4 :
         * Column5 :
         * Column3 :
         * BigIndustryId : 20055
         * MidIndustryId : 20121
         * SmallIndustryId : 21138
         * BigIndustryName : 电力电工
         * MidIndustryName : 电源技术
         * SmallIndustryName : 军事专用环境
         */

        private String ProductKey;
        private String ProductImage1;
        private String CreateTime;
        /**
         * ProductPrice stays text, so "299.0000" keeps its four decimals; parse it, for example
         * into a BigDecimal, before calculating with it.
         */
        private String ProductPrice;
        /**
         * UserCustomerId, AccountID and RealProductId are separate fields; the sample gives all
         * three the value 18299, but nothing here keeps them equal.
         */
        private String UserCustomerId;
        /**
         * ProductNum is text, and Integer.parseInt throws NumberFormatException on an empty or
         * non-numeric value, so check it before converting.
         */
        private String ProductNum;
        private String AccountID;
        private String Description;
        private String Brand;
        private String ProductModel;
        private String ProductName;
        private String RealProductId;
        /**
         * Column1 to Column5 are empty strings in the sample, which differs from null: a key the
         * response leaves out keeps its field null.
         */
        private String Column1;
        private String Column2;
        private String Column4;
        private String Column5;
        private String Column3;
        private String BigIndustryId;
        private String MidIndustryId;
        private String SmallIndustryId;
        private String BigIndustryName;
        private String MidIndustryName;
        private String SmallIndustryName;

        public String getProductKey() {
            return ProductKey;
        }

        /**
         * Returns the image path as stored; the sample value is a relative path, not a full
         * address.
         */
        public String getProductImage1() {
            return ProductImage1;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        /**
         * Returns the raw price text, which may be null or empty; callers parse it themselves.
         */
        public String getProductPrice() {
            return ProductPrice;
        }

        public String getUserCustomerId() {
            return UserCustomerId;
        }

        public String getProductNum() {
            return ProductNum;
        }

        public String getAccountID() {
            return AccountID;
        }

        public String getDescription() {
            return Description;
        }

        public String getBrand() {
            return Brand;
        }

        public String getProductModel() {
            return ProductModel;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getRealProductId() {
            return RealProductId;
        }

        public String getColumn1() {
            return Column1;
        }

        public String getColumn2() {
            return Column2;
        }

        public String getColumn4() {
            return Column4;
        }

        public String getColumn5() {
            return Column5;
        }

        public String getColumn3() {
            return Column3;
        }

        public String getBigIndustryId() {
            return BigIndustryId;
        }

        public String getMidIndustryId() {
            return MidIndustryId;
        }

        public String getSmallIndustryId() {
            return SmallIndustryId;
        }

        public String getBigIndustryName() {
            return BigIndustryName;
        }

        public String getMidIndustryName() {
            return MidIndustryName;
        }

        public String getSmallIndustryName() {
            return SmallIndustryName;
        }

        public void setProductKey(String ProductKey) {
            this.ProductKey = ProductKey;
        }

        public void setProductImage1(String ProductImage1) {
            this.ProductImage1 = ProductImage1;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setProductPrice(String ProductPrice) {
            this.ProductPrice = ProductPrice;
        }

        public void setUserCustomerId(String UserCustomerId) {
            this.UserCustomerId = UserCustomerId;
        }

        public void setProductNum(String ProductNum) {
            this.ProductNum = ProductNum;
        }

        public void setAccountID(String AccountID) {
            this.AccountID = AccountID;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public void setProductModel(String ProductModel) {
            this.ProductModel = ProductModel;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public void setRealProductId(String RealProductId) {
            this.RealProductId = RealProductId;
        }

        public void setColumn1(String Column1) {
            this.Column1 = Column1;
        }

        public void setColumn2(String Column2) {
            this.Column2 = Column2;
        }

        public void setColumn4(String Column4) {
            this.Column4 = Column4;
        }

        public void setColumn5(String Column5) {
            this.Column5 = Column5;
        }

        public void setColumn3(String Column3) {
            this.Column3 = Column3;
        }

        public void setBigIndustryId(String BigIndustryId) {
            this.BigIndustryId = BigIndustryId;
        }

        public void setMidIndustryId(String MidIndustryId) {
            this.MidIndustryId = MidIndustryId;
        }

        public void setSmallIndustryId(String SmallIndustryId) {
            this.SmallIndustryId = SmallIndustryId;
        }

        public void setBigIndustryName(String BigIndustryName) {
            this.BigIndustryName = BigIndustryName;
        }

        public void setMidIndustryName(String MidIndustryName) {
            this.MidIndustryName = MidIndustryName;
        }

        /**
         * Stores the name as given; it is not checked against SmallIndustryId.
         */
        public void setSmallIndustryName(String SmallIndustryName) {
            this.SmallIndustryName = SmallIndustryName;
        }
    }
}
