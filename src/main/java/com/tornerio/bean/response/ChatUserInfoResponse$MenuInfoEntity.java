package com.tornerio.bean.response;

/**
 * A plain holder for one menu entry; all three fields are strings and stay null until set.
 */
public class ChatUserInfoResponse$MenuInfoEntity {
    private String MenuId;
    private String MenuName;
    private String MenuUrl;

    public void setMenuId(String MenuId) {
        this.MenuId = MenuId;
    }

    public void setMenuName(String MenuName) {
        this.MenuName = MenuName;
    }

    public void setMenuUrl(String MenuUrl) {
        this.MenuUrl = MenuUrl;
    }

    public String getMenuId() {
        return MenuId;
    }

    public String getMenuName() {
        return MenuName;
    }

    public String getMenuUrl() {
        return MenuUrl;
    }
}
