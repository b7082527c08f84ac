/*
 * Holds two menu lists, MainMenu and SubMenu, each made of entries whose name, two ids and URL are
 * all kept as Strings. Callers read the lists through getters; nothing here orders, filters or
 * links the entries.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * 贸洽圈そ最新的信息搜索【概览】返回功能菜单数据
 *
 */
public class MenuResponse {


    /**
     * MainMenu : [{"MenuName":"GS","MenuId":1,"ID":1,"MenuUrl":null},{"MenuName":"发展历程","MenuId":2,"ID":2,"MenuUrl":null},{"MenuName":"知识产权","MenuId":21,"ID":3,"MenuUrl":null},{"MenuName":"经营状况","MenuId":30,"ID":4,"MenuUrl":null},{"MenuName":"数据报告","MenuId":34,"ID":5,"MenuUrl":null},{"MenuName":"研究报告","MenuId":38,"ID":6,"MenuUrl":null},{"MenuName":"招投标","MenuId":68,"ID":7,"MenuUrl":null},{"MenuName":"失信被执行人","MenuId":70,"ID":8,"MenuUrl":null},{"MenuName":"被执行人","MenuId":71,"ID":9,"MenuUrl":null},{"MenuName":"新闻报道","MenuId":43,"ID":10,"MenuUrl":null}]
     * SubMenu : []
     */

    private List<MainMenuEntity> MainMenu;
    /**
     * Typed as a list of MainMenuEntity, like MainMenu. SubMenuEntity has the same four fields but
     * is a distinct type, so its instances cannot be stored here.
     */
    private List<MainMenuEntity> SubMenu;

    public void setMainMenu(List<MainMenuEntity> MainMenu) {
        this.MainMenu = MainMenu;
    }

    public void setSubMenu(List<MainMenuEntity> SubMenu) {
        this.SubMenu = SubMenu;
    }

    public List<MainMenuEntity> getMainMenu() {
        return MainMenu;
    }

    public List<MainMenuEntity> getSubMenu() {
        return SubMenu;
    }

    /**
     * MenuId and ID differ for most sample entries (MenuId 21 with ID 3, for one), so keep them
     * apart. Both are held as String, so compare them with equals.
     */
    public static class MainMenuEntity {
        /**
         * MenuName : GS
         * MenuId : 1
         * ID : 1
         * MenuUrl : null
         */

        private String MenuName;
        private String MenuId;
        private String ID;
        /**
         * Null for every sample entry, so guard before use.
         */
        private String MenuUrl;

        public void setMenuName(String MenuName) {
            this.MenuName = MenuName;
        }

        public void setMenuId(String MenuId) {
            this.MenuId = MenuId;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setMenuUrl(String MenuUrl) {
            this.MenuUrl = MenuUrl;
        }

        public String getMenuName() {
            return MenuName;
        }

        public String getMenuId() {
            return MenuId;
        }

        public String getID() {
            return ID;
        }

        public String getMenuUrl() {
            return MenuUrl;
        }

    }

    /**
     * Same fields and accessors as MainMenuEntity but no shared supertype, so converting between
     * the two means copying each field.
     */
    public static class SubMenuEntity {
        /**
         * MenuName : GS
         * MenuId : 1
         * ID : 1
         * MenuUrl : null
         */

        private String MenuName;
        private String MenuId;
        private String ID;
        private String MenuUrl;

        public void setMenuName(String MenuName) {
            this.MenuName = MenuName;
        }

        public void setMenuId(String MenuId) {
            this.MenuId = MenuId;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setMenuUrl(String MenuUrl) {
            this.MenuUrl = MenuUrl;
        }

        public String getMenuName() {
            return MenuName;
        }

        public String getMenuId() {
            return MenuId;
        }

        public String getID() {
            return ID;
        }

        public String getMenuUrl() {
            return MenuUrl;
        }

    }

}
