/*
 * Holds one comment row as ten private String fields with plain accessors and no checks. The ids,
 * names, image, content and time are all text. Nothing here links a comment to its group dynamic
 * or orders the rows.
 */
package com.tornerio.bean.response;

/**
 * A comment of a group dynamic; BeiPLName and BeiHuiFuUserCustomerId name the user it replies to,
 * if any. Cunt is the comment count that the screen shows above the list.
 */
public class InverstigateCommentResponse {

    /**
     * Ids are Strings, so they must be compared with equals; == would test only object identity.
     */
    private String PingLunId;
    private String PingLunUserCustomerId;
    private String PingLunName;
    private String PinglunImg;
    private String PingLunAuthor;
    private String PingLunContent;
    /**
     * Raw text; no parsing or time zone handling happens here.
     */
    private String UpdateTime;
    /**
     * Both reply fields stay null when never set, so a reader must check them before building a
     * reply label.
     */
    private String BeiPLName;
    private String BeiHuiFuUserCustomerId;
    /**
     * A count held as text, so a reader parses it, e.g. Integer.parseInt("12") gives 12, and must
     * handle null or non-numeric values.
     */
    private String Cunt;

    public String getPingLunId() {
        return PingLunId;
    }

    public void setPingLunId(String PingLunId) {
        this.PingLunId = PingLunId;
    }

    public String getPingLunUserCustomerId() {
        return PingLunUserCustomerId;
    }

    public void setPingLunUserCustomerId(String PingLunUserCustomerId) {
        this.PingLunUserCustomerId = PingLunUserCustomerId;
    }

    public String getPingLunName() {
        return PingLunName;
    }

    public void setPingLunName(String PingLunName) {
        this.PingLunName = PingLunName;
    }

    public String getPinglunImg() {
        return PinglunImg;
    }

    public void setPinglunImg(String PinglunImg) {
        this.PinglunImg = PinglunImg;
    }

    public String getPingLunAuthor() {
        return PingLunAuthor;
    }

    public void setPingLunAuthor(String PingLunAuthor) {
        this.PingLunAuthor = PingLunAuthor;
    }

    public String getPingLunContent() {
        return PingLunContent;
    }

    public void setPingLunContent(String PingLunContent) {
        this.PingLunContent = PingLunContent;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getBeiPLName() {
        return BeiPLName;
    }

    public void setBeiPLName(String BeiPLName) {
        this.BeiPLName = BeiPLName;
    }

    public String getBeiHuiFuUserCustomerId() {
        return BeiHuiFuUserCustomerId;
    }

    public void setBeiHuiFuUserCustomerId(String BeiHuiFuUserCustomerId) {
        this.BeiHuiFuUserCustomerId = BeiHuiFuUserCustomerId;
    }

    public String getCunt() {
        return Cunt;
    }

    public void setCunt(String Cunt) {
        this.Cunt = Cunt;
    }
}
