/*
 * Nests the reply as code, then content with a type and an item list; each item carries text,
 * title and url. The class does not tie which item fields are filled to type, so a reader checks
 * type before choosing between text and the title with its url.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * The automatic reply of a service account to a keyword: a text, or a list of news items.
 */
public class AutoReplyResponse {

    /**
     * A String code; its values are not interpreted here.
     */
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * The kind of reply, as text; nothing here checks it against the items held.
         */
        private String type;
        /**
         * The getter returns the stored list itself, so a caller's edits change this bean; the
         * list is null until set.
         */
        private List<ItemBean> item;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * A text reply, or one news item with its title and the url it opens.
         */
        public static class ItemBean {

            private String text;
            private String title;
            private String url;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
