/*
 * Holds one row of the sole_hg_product table: a Long id marked as Column, four public String
 * fields marked as Property, and two private int fields with no annotation. Getters and setters
 * pass values through unchanged, and the public String fields can also be written directly.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Property;
import com.orm.db.annotation.Column;
import com.orm.db.annotation.Table;

import java.io.Serializable;

@Table(name = "sole_hg_product")
public class HGProductBean implements Serializable {

    @Column(name = "id")
    private Long id;
    @Property(name = "produictid")
    public String produictid;
    @Property(name = "brandName")
    public String brandName;
    @Property(name = "categoryid")
    public String categoryid;
    @Property(name = "enterpriseid")
    public String enterpriseid;

    /**
     * categoryId and enterpriseId are separate from categoryid and enterpriseid above, differing
     * only in letter case, and so are their accessors: getCategoryId returns the int and
     * getCategoryid returns the String. Setting one never updates the other.
     */
    private int categoryId;
    private int enterpriseId;

    public String getBrandName() {
        return brandName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseid() {
        return enterpriseid;
    }

    /**
     * The getter and setter use a primitive long while the field is a Long, so the value is
     * unboxed on read and boxed on write.
     */
    public long getId() {
        return id;
    }

    public String getProduictid() {
        return produictid;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseid(String enterpriseid) {
        this.enterpriseid = enterpriseid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProduictid(String produictid) {
        this.produictid = produictid;
    }
}
