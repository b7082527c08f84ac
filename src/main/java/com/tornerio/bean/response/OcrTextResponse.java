/*
 * Mirrors a nested shape: the outer object holds a ContentBean, which holds a list of RetDataBean,
 * each holding one word. Every level may be null if unset, so a reader walks
 * getContent().getRetData() and checks each step before reading getWord.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * Text recognised in a picture: content.retData holds the words found.
 */
public class OcrTextResponse {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private List<RetDataBean> retData;

        public List<RetDataBean> getRetData() {
            return retData;
        }

        public void setRetData(List<RetDataBean> retData) {
            this.retData = retData;
        }

        public static class RetDataBean {

            private String word;

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }
}
