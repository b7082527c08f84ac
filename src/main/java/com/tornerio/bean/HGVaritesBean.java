/*
 * Holds one row of the sole_hg_vartes table: vid, materialName and pid strings bound to columns,
 * plus public int id and parentId fields, each with a plain getter and setter.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Property;
import com.orm.db.annotation.Column;
import com.orm.db.annotation.Table;

import java.io.Serializable;

@Table(name = "sole_hg_vartes")
public class HGVaritesBean implements Serializable {

    /**
     * vid is the only field marked with Column. id and parentId below carry no annotation.
     */
    @Column(name = "vid")
    public String vid;
    @Property(name = "materialName")
    public String materialName;
    /**
     * pid is a String and parentId is an int, and the two are stored separately, so setting one
     * leaves the other unchanged.
     */
    @Property(name = "pid")
    public String pid;

    public int getId() {
        return id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPid() {
        return pid;
    }

    public String getVid() {
        return vid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int id;
    public int parentId;
}
