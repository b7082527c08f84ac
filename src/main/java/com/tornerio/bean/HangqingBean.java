/*
 * Holder for one market-price news item: an int id that reads 0 until set, plus a title, an image
 * url and an add time kept as Strings.
 */
package com.tornerio.bean;

/**
 * A market-price news item.
 */
public class HangqingBean {

    private int Id;
    private String Title;
    private String ImgUrl;
    /**
     * Kept as text and not parsed here; callers must handle its format.
     */
    private String AddDatetime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getAddDatetime() {
        return AddDatetime;
    }

    public void setAddDatetime(String AddDatetime) {
        this.AddDatetime = AddDatetime;
    }
}
