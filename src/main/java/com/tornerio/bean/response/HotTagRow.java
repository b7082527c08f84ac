/*
 * Holds one tag as a numeric Id and a TagName. Both fields are public and also reachable through
 * getters and setters, and the no-argument constructor leaves Id 0 and TagName null.
 */
package com.tornerio.bean.response;

public class HotTagRow {

    public HotTagRow() {
    }

    public HotTagRow(int id, String tagName) {
        Id = id;
        TagName = tagName;
    }

    /**
     * Id : 1
     * TagName : IT互联网
     */

    public int Id;
    public String TagName;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }
}
