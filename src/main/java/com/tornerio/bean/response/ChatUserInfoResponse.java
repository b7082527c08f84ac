package com.tornerio.bean.response;

import java.util.List;

/**
 * 获取用户联系人信息之后显示
 */
public class ChatUserInfoResponse {

    /**
     * Each list stays null until a setter runs, so callers must check for null before iterating
     * any of these lists.
     */
    private List<ChatUserInfoResponse$MenuInfoEntity> MenuInfo;
    /**
     * The element type is left open, so entries come back as whatever objects were stored and need
     * a cast to be used.
     */
    private List<?> MenuInfoSub;

    private List<ChatUserInfoResponse$UserInfoEntity> UserInfo;

    public void setMenuInfo(List<ChatUserInfoResponse$MenuInfoEntity> MenuInfo) {
        this.MenuInfo = MenuInfo;
    }

    public void setMenuInfoSub(List<?> MenuInfoSub) {
        this.MenuInfoSub = MenuInfoSub;
    }

    public void setUserInfo(List<ChatUserInfoResponse$UserInfoEntity> UserInfo) {
        this.UserInfo = UserInfo;
    }

    public List<ChatUserInfoResponse$MenuInfoEntity> getMenuInfo() {
        return MenuInfo;
    }

    public List<?> getMenuInfoSub() {
        return MenuInfoSub;
    }

    public List<ChatUserInfoResponse$UserInfoEntity> getUserInfo() {
        return UserInfo;
    }
}
