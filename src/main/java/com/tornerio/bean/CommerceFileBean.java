/*
 * Generic data holder for one titled group of a company file: a title and a list of rows of any
 * type, stored as set.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * One group of the company file: its title and the rows under it.
 */
public class CommerceFileBean<T> {

    private String TopTitle;
    private List<T> t;

    public String getTopTitle() {
        return TopTitle;
    }

    public void setTopTitle(String TopTitle) {
        this.TopTitle = TopTitle;
    }

    public List<T> getT() {
        return t;
    }

    public void setT(List<T> t) {
        this.t = t;
    }
}
