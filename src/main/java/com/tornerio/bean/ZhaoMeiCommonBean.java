/*
 * One row shared by several supply and purchase lists, so a given row fills only some fields and
 * the rest keep their defaults: null for Strings and 0 for the numbers. Being Serializable, a row
 * can be serialized whole. Getters and setters copy values straight through with no checks.
 */
package com.tornerio.bean;

import java.io.Serializable;

/**
 * One row of the coal, plastics and electronics supply and purchase lists (Types.DataList). A
 * price of 0 means the price is to be agreed.
 */
public class ZhaoMeiCommonBean implements Serializable {

    /**
     * An int id, so 0 also marks a row whose id was never set.
     */
    private int id;
    private String materialName;
    private String brandName;
    private String enterpriseName;
    private String productname;
    /**
     * qnet and qnet_ar are ints, so they cannot hold a fractional value, and an unset one reads 0.
     */
    private int qnet;
    private int qnet_ar;
    /**
     * A double where 0 is the to-be-agreed marker. A row whose price was never set therefore reads
     * the same as one whose price is to be agreed.
     */
    private double price;
    /**
     * A plain int with no unit or range check; negative values are kept as given.
     */
    private int number;
    /**
     * An int code, not a currency name; this class gives no meaning to its values.
     */
    private int currency;
    /**
     * address and areaName are separate Strings; neither is built from the other.
     */
    private String address;
    private String areaName;
    private String companyName;
    private String realName;
    /**
     * Kept as given, with no format check.
     */
    private String mobilePhone;
    /**
     * Times and dates are Strings that are not parsed here, so comparing them depends on their
     * text format.
     */
    private String createTime;
    private String expireDate;
    private String lastUpdateTime;
    private String title;
    /**
     * A single String; if it holds several keys, splitting them is left to the caller.
     */
    private String keys;
    private String categoryName;
    /**
     * Holds one image url only, under a lower-case name unlike the other url fields in this
     * package.
     */
    private String imgurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getQnet() {
        return qnet;
    }

    public void setQnet(int qnet) {
        this.qnet = qnet;
    }

    public int getQnet_ar() {
        return qnet_ar;
    }

    public void setQnet_ar(int qnet_ar) {
        this.qnet_ar = qnet_ar;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
