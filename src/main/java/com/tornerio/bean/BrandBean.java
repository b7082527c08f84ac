/*
 * Maps one plastics brand to table sole_sl_brand. The id field is the Column key that updates and
 * deletes by example use to find the row. brandName, enterpriseId and materialId are plain
 * Property columns, and all of them are strings.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;
import java.io.Serializable;

/**
 * A brand of the plastics market as stored in sole_sl_brand, under its manufacturer (enterpriseId)
 * and material.
 */
@Table(name = "sole_sl_brand")
public class BrandBean implements Serializable {

    /**
     * The key field: rows are matched on it, so it has to be set before this bean is used to
     * update or delete.
     */
    @Column(name = "id")
    private String id;
    @Property(name = "brandName")
    private String brandName;
    @Property(name = "enterpriseId")
    private String enterpriseId;
    @Property(name = "materialId")
    private String materialId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
