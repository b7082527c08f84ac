package com.tornerio.bean;

/**
 * One material entry. parentId links it to another entry's id.
 */
public class HGItemVaritesBean$TypesBean$DataListBean {
    private int id;
    private String materialName;
    private int parentId;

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

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
