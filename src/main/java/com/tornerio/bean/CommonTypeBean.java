/*
 * Holds ten lists of lookup data and one string-to-string map, each filled and read only through
 * its own setter and getter. All ten lists share the single type parameter T, so one instance can
 * give them only one element type. The map is the only field not bound to T.
 */
package com.tornerio.bean;

import java.util.List;
import java.util.Map;

/**
 * 公共扩展类
 */
public class CommonTypeBean<T> {
    /**
     * Because of type erasure, an instance keeps no record of T at run time. Code reading these
     * lists must already know what T is, or check each element.
     */
    private List<T> AreaData;
    private List<T> PriceType;
    private List<T> ProductType;
    private List<T> ADImageList;
    private List<T> PayTypeDataList;
    private List<T> AppCategoryData;
    private List<T> PlaceData;
    private List<T> ICNewsCategory;
    private List<T> DataList;
    private List<T> MingQiData;
    /**
     * The map is stored and returned by reference. No code here copies it or guards against null.
     */
    private Map<String,String> DeliveryMethodDictionary;

    public List<T> getADImageList() {
        return ADImageList;
    }

    public void setADImageList(List<T> ADImageList) {
        this.ADImageList = ADImageList;
    }

    public List<T> getAppCategoryData() {
        return AppCategoryData;
    }

    /**
     * The parameter name differs in case from the field, so the plain assignment reaches the
     * field. Setters whose parameter has exactly the field's name, such as setADImageList, need
     * the this. prefix or they would assign the parameter to itself.
     */
    public void setAppCategoryData(List<T> appCategoryData) {
        AppCategoryData = appCategoryData;
    }

    public List<T> getAreaData() {
        return AreaData;
    }

    public void setAreaData(List<T> areaData) {
        AreaData = areaData;
    }

    public List<T> getDataList() {
        return DataList;
    }

    public void setDataList(List<T> dataList) {
        DataList = dataList;
    }

    public Map<String, String> getDeliveryMethodDictionary() {
        return DeliveryMethodDictionary;
    }

    public void setDeliveryMethodDictionary(Map<String, String> deliveryMethodDictionary) {
        DeliveryMethodDictionary = deliveryMethodDictionary;
    }

    public List<T> getICNewsCategory() {
        return ICNewsCategory;
    }

    public void setICNewsCategory(List<T> ICNewsCategory) {
        this.ICNewsCategory = ICNewsCategory;
    }

    public List<T> getMingQiData() {
        return MingQiData;
    }

    public void setMingQiData(List<T> mingQiData) {
        MingQiData = mingQiData;
    }

    public List<T> getPayTypeDataList() {
        return PayTypeDataList;
    }

    public void setPayTypeDataList(List<T> payTypeDataList) {
        PayTypeDataList = payTypeDataList;
    }

    public List<T> getPlaceData() {
        return PlaceData;
    }

    public void setPlaceData(List<T> placeData) {
        PlaceData = placeData;
    }

    public List<T> getPriceType() {
        return PriceType;
    }

    public void setPriceType(List<T> priceType) {
        PriceType = priceType;
    }

    public List<T> getProductType() {
        return ProductType;
    }

    public void setProductType(List<T> productType) {
        ProductType = productType;
    }
}
