/*
 * Pairs an int id, which is 0 until set, with the category's display name; neither is checked or
 * changed on the way in or out.
 */
package com.tornerio.bean;

/**
 * A category of the electronics solutions.
 */
public class ICNewsCategoryBean {

    private int Id;
    private String CategoryName;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }
}
