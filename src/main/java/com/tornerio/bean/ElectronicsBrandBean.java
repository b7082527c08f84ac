/*
 * Holds one row of the sole_dz_brand table as a Serializable object: an int ChangShangID plus
 * eight strings. Each value is reached through a plain getter and setter that store and return it
 * unchanged. The com.orm annotations give the column name for every string field, CID through
 * Column and the rest through Property.
 */
package com.tornerio.bean;

import com.orm.db.annotation.Property;
import com.orm.db.annotation.Column;
import com.orm.db.annotation.Table;

import java.io.Serializable;

@Table(name = "sole_dz_brand")
public class ElectronicsBrandBean implements Serializable {

    @Property(name = "Letter")
    private String Letter;

    /**
     * ChangShangID is the only field with no com.orm annotation and the only non-String field. It
     * stays 0 until setChangShangID is called.
     */
    private int ChangShangID;

    @Property(name = "CNChangShangName")
    private String CNChangShangName;
    @Property(name = "ChangShangDesc")
    private String ChangShangDesc;
    @Property(name = "ChangShangLogoUrl")
    private String ChangShangLogoUrl;
    @Property(name = "ChangShangName")
    private String ChangShangName;
    /**
     * The only field here marked with Column rather than Property.
     */
    @Column(name = "CID")
    private String CID;


    @Property(name = "Location")
    private String Location;

    @Property(name = "ZongBuSuoZaiDi")
    private String ZongBuSuoZaiDi;

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getChangShangDesc() {
        return ChangShangDesc;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left is the field. Giving the parameter the field's exact name would turn this
     * setter, and the similar ones below, into self-assignments.
     */
    public void setChangShangDesc(String changShangDesc) {
        ChangShangDesc = changShangDesc;
    }

    public int getChangShangID() {
        return ChangShangID;
    }

    public void setChangShangID(int changShangID) {
        ChangShangID = changShangID;
    }

    public String getChangShangLogoUrl() {
        return ChangShangLogoUrl;
    }

    public void setChangShangLogoUrl(String changShangLogoUrl) {
        ChangShangLogoUrl = changShangLogoUrl;
    }

    public String getChangShangName() {
        return ChangShangName;
    }

    public void setChangShangName(String changShangName) {
        ChangShangName = changShangName;
    }

    public String getLetter() {
        return Letter;
    }

    public void setLetter(String letter) {
        Letter = letter;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getZongBuSuoZaiDi() {
        return ZongBuSuoZaiDi;
    }

    public void setZongBuSuoZaiDi(String zongBuSuoZaiDi) {
        ZongBuSuoZaiDi = zongBuSuoZaiDi;
    }

    public String getCNChangShangName() {
        return CNChangShangName;
    }

    public void setCNChangShangName(String CNChangShangName) {
        this.CNChangShangName = CNChangShangName;
    }
}
