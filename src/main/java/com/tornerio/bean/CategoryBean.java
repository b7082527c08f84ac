/*
 * Holds one industry category row, mapped by annotations to the table sole_category. Each field
 * maps to the column named in its annotation, and id is marked as the key. Apart from getters and
 * setters, the class only has a toString for readable output.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Id;
import com.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * The table name in this annotation, and the column names below, must match the stored schema that
 * the mapping library reads.
 */
@Table(name = "sole_category")
public class CategoryBean implements Serializable {
    /**
     * id carries the key annotation with column name "Id"; the other four fields are plain
     * columns.
     */
    @Id(name = "Id")
    private String id;
    @Column(name = "IndustryId")
    private String IndustryId;
    @Column(name = "IndustryLevel")
    private String IndustryLevel;
    @Column(name = "IndustryName")
    private String IndustryName;
    @Column(name = "ParentId")
    private String ParentId;

    public String getId() {
        return id;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public String getIndustryLevel() {
        return IndustryLevel;
    }

    public String getIndustryName() {
        return IndustryName;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    public void setIndustryLevel(String industryLevel) {
        IndustryLevel = industryLevel;
    }

    public void setIndustryName(String industryName) {
        IndustryName = industryName;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    /**
     * Leaves out id, and quotes only IndustryName, so the other values appear bare, for example
     * IndustryId=5 next to IndustryName='Steel'.
     */
    @Override
    public String toString() {
        return "CategoryBean{" +
                "IndustryId=" + IndustryId +
                ", IndustryLevel=" + IndustryLevel +
                ", IndustryName='" + IndustryName + '\'' +
                ", ParentId=" + ParentId +
                '}';
    }
}
