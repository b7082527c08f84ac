/*
 * Three public Strings with no accessors, each null until set.
 */
package com.tornerio.bean;

/**
 * An ad of a picture pager.
 */
public class RecyclerItem {

    public String AdTitle;
    public String AdPicUrl;
    public String AdUrl;
}
