/*
 * Holds one tag name as a String, returned exactly as set and null until set.
 */
package com.tornerio.bean;

/**
 * A feature tag of a business message.
 */
public class DynamicHotTag {

    private String TagName;

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }
}
