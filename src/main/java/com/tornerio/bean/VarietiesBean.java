/*
 * Describes one variety record with an id, a name and a parent id, annotated with a table name and
 * field mappings from com.orm.db.annotation. The fields are public as well as having accessors, so
 * code may read or write them directly and bypass the setters.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 品种
 */

@Table(value = "sole_sl_carieties")
public class VarietiesBean implements Serializable {
    // 品种ID
    @Property(value = "cid")
    public String cid;

    // 品种名称
    @Column(value = "materialName")
    public String materialName;

    // 上级品种ID
    @Property(value = "parentId")
    public String parentId;

    public String getCid() {
        return cid;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public String toString() {
        // Prints parentId before materialName, which is not the declaration order. Each value is
        // quoted, so an unset field shows as 'null'.
        return "VarietiesBean{" +
                "cid='" + cid + '\'' +
                ", parentId='" + parentId + '\'' +
                ", materialName='" + materialName + '\'' +
                '}';
    }
}
