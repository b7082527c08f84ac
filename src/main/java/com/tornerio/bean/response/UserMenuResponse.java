/*
 * Mirrors a nested menu: a list of ButtonEntity, each with a name, type, key, url, content and its
 * own list of SubButtonEntity, plus a flat list of keyword Strings. Lists are stored as passed,
 * without copying, and stay null until set, so a reader checks them before looping.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * The menu of a service account's chat: its first-level buttons, each with its sub-buttons, and
 * the keywords of its automatic replies.
 */
public class UserMenuResponse {

    private List<ButtonEntity> button;
    /**
     * Separate from the buttons; nothing links a keyword to any button.
     */
    private List<String> keyword;

    public List<ButtonEntity> getButton() {
        return button;
    }

    public void setButton(List<ButtonEntity> button) {
        this.button = button;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public static class ButtonEntity {

        private String name;
        /**
         * The type is a String, so a reader decides what key, url or content means for each value;
         * nothing here enforces which of them is filled.
         */
        private String type;
        private String key;
        private String url;
        private String content;
        /**
         * The name keeps the underscore, giving getSub_button and setSub_button; it stays null
         * until set, so check it before looping.
         */
        private List<SubButtonEntity> sub_button;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<SubButtonEntity> getSub_button() {
            return sub_button;
        }

        public void setSub_button(List<SubButtonEntity> sub_button) {
            this.sub_button = sub_button;
        }

        /**
         * Has the same fields as ButtonEntity minus content and sub_button, so menus nest only two
         * levels deep.
         */
        public static class SubButtonEntity {

            private String name;
            private String type;
            private String key;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
