/*
 * Serves both as a list row and as a row of the local table named in @Table. mid and
 * enterpriseName are mapped to storage, while id is held only in memory.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;
import java.io.Serializable;

/**
 * A chemicals manufacturer. The list reply fills id and enterpriseName; sole_hg_manues keeps the
 * id as text in mid. id has no column.
 */
@Table(name = "sole_hg_manues")
public class HGManuesBean implements Serializable {

    @Column(name = "mid")
    public String mid;
    @Property(name = "enterpriseName")
    public String enterpriseName;
    /**
     * An int that defaults to 0. The class never copies it into mid, so the two are set separately
     * and can differ.
     */
    public int id;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
