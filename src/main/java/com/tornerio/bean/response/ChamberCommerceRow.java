/*
 * Carries one group row as three Strings (id, name and logo), each readable through the public
 * field or its getter and setter. Serializable lets the whole row be written with Java
 * serialization.
 */
package com.tornerio.bean.response;

import java.io.Serializable;

/**
 * One chamber of commerce or association the user belongs to, with its chat group.
 */
public class ChamberCommerceRow implements Serializable {

    /**
     * All three fields are public, so a direct write skips the setters; each stays null until set.
     */
    public String GroupID;
    public String GroupName;
    public String GroupLogo;

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupLogo() {
        return GroupLogo;
    }

    public void setGroupLogo(String GroupLogo) {
        this.GroupLogo = GroupLogo;
    }
}
