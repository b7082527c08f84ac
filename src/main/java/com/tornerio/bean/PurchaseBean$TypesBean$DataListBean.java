package com.tornerio.bean;

/**
 * One row in PurchaseBean's DataList. Unlike the other item beans, its fields use camelCase names
 * to match the response keys.
 */
public class PurchaseBean$TypesBean$DataListBean {

    private String areaAddress;
    /**
     * brandName, enterpriseName, productName and qnet are typed as Object, so the mapper can store
     * whatever value arrives. Callers must check the runtime type, or null, before using them.
     */
    private Object brandName;
    private String createTime;
    private int datatype;
    private Object enterpriseName;
    private int id;
    private String materialName;
    /**
     * An int, so a missing number reads as 0, and fractional quantities cannot be held.
     */
    private int number;
    /**
     * An int here, so fractional prices cannot be held, unlike the double and String prices in the
     * other beans.
     */
    private int price;
    private Object productName;
    private Object qnet;
    /**
     * A raw string with no fixed set of values in this class.
     */
    private String status;

    public String getAreaAddress() {
        return areaAddress;
    }

    public Object getBrandName() {
        return brandName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDatatype() {
        return datatype;
    }

    public Object getEnterpriseName() {
        return enterpriseName;
    }

    public int getId() {
        return id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getNumber() {
        return number;
    }

    public int getPrice() {
        return price;
    }

    public Object getProductName() {
        return productName;
    }

    public Object getQnet() {
        return qnet;
    }

    public String getStatus() {
        return status;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setEnterpriseName(Object enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public void setQnet(Object qnet) {
        this.qnet = qnet;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
