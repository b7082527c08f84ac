/*
 * Holds one dictionary entry as plain mutable state: each setter stores its argument unchanged and
 * each getter returns it, with no validation or defaults beyond Java's own.
 */
package com.tornerio.bean;

/**
 * One entry of the release dictionaries (AreaData, PlaceData, ProductType, PriceType,
 * PayTypeDataList of CommonTypeBean); each list fills only the fields it needs.
 */
public class CommonBaseBean {

    /**
     * Id and AreaId are primitives, so an entry whose list never sets them reads 0 rather than
     * null, while the String fields read null instead.
     */
    private int Id;
    private int AreaId;
    private String AreaName;
    private String MaterialName;
    private String PayType;
    private String PriceType;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName(String MaterialName) {
        this.MaterialName = MaterialName;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getPriceType() {
        return PriceType;
    }

    public void setPriceType(String PriceType) {
        this.PriceType = PriceType;
    }
}
