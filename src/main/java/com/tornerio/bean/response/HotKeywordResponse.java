/*
 * Wraps one list field, data, which is null until setData and is stored as passed, not copied.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * The hot search keywords.
 */
public class HotKeywordResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
