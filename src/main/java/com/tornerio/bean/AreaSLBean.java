/*
 * Maps one area to table sole_sl_area. The id field is the Column key that updates and deletes by
 * example use to find the row. AreaName, AreaParentID and level are plain Property columns. Every
 * value here is a string, while the reply's rows carry ints.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;
import java.io.Serializable;

/**
 * An area of the plastics market as stored in sole_sl_area: its level, and the area it hangs under
 * (AreaParentID).
 */
@Table(name = "sole_sl_area")
public class AreaSLBean implements Serializable {

    /**
     * The key field: rows are matched on it, so it has to be set before this bean is used to
     * update or delete.
     */
    @Column(name = "id")
    private String id;
    @Property(name = "AreaName")
    private String AreaName;
    @Property(name = "AreaParentID")
    private String AreaParentID;
    @Property(name = "level")
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getAreaParentID() {
        return AreaParentID;
    }

    public void setAreaParentID(String AreaParentID) {
        this.AreaParentID = AreaParentID;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
