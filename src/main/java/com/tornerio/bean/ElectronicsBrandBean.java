package com.tornerio.bean;

import com.b.a.a.a_2;
import com.b.a.a.b;
import com.b.a.a.d;

import java.io.Serializable;

/**
 * Implements Serializable, so changing the fields can stop saved or passed instances from being
 * read back.
 */
@d(a = "sole_dz_brand")
public class ElectronicsBrandBean implements Serializable {

    @a_2(a = "Letter")
    private String Letter;

    /**
     * Unlike the other fields, this one carries no annotation.
     */
    private int ChangShangID;

    @a_2(a = "CNChangShangName")
    private String CNChangShangName;
    @a_2(a = "ChangShangDesc")
    private String ChangShangDesc;
    @a_2(a = "ChangShangLogoUrl")
    private String ChangShangLogoUrl;
    @a_2(a = "ChangShangName")
    private String ChangShangName;
    /**
     * The only field here marked with b rather than a_2.
     */
    @b(a = "CID")
    private String CID;


    @a_2(a = "Location")
    private String Location;

    @a_2(a = "ZongBuSuoZaiDi")
    private String ZongBuSuoZaiDi;

    /**
     * Plain accessors only: nothing is checked, and unset String fields return null.
     */
    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getChangShangDesc() {
        return ChangShangDesc;
    }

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
