/*
 * Holds one summary row's type code and head image, both Strings. NewsType is compared as text and
 * reads null until set.
 */
package com.tornerio.bean;

/**
 * A row of the notice and visitor summary: NewsType "1" is a notice, "2" a visitor.
 */
public class Visitor {

    private String NewsType;
    private String HeadImg;

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String NewsType) {
        this.NewsType = NewsType;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }
}
