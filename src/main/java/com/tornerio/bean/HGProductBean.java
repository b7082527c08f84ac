package com.tornerio.bean;

import com.b.a.a.a_2;
import com.b.a.a.b;
import com.b.a.a.d;

import java.io.Serializable;

@d(a = "sole_hg_product")
public class HGProductBean implements Serializable {

    /**
     * Boxed Long. getId unboxes it, so an unset id makes getId throw NullPointerException.
     */
    @b(a = "id")
    private Long id;
    /**
     * The spelling is carried by the accessors and the annotation value, so a rename must change
     * all of them together.
     */
    @a_2(a = "produictid")
    public String produictid;
    @a_2(a = "brandName")
    public String brandName;
    /**
     * A String field beside the int categoryId field, with accessors differing only in case:
     * getCategoryid versus getCategoryId.
     */
    @a_2(a = "categoryid")
    public String categoryid;
    @a_2(a = "enterpriseid")
    public String enterpriseid;

    /**
     * The two int fields carry no annotation, unlike the String fields.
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
