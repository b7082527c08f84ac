/*
 * Both counts are kept as Strings with plain accessors, so readers parse them (for example "8" to
 * 8) and must handle null before comparing CurrentCount with LimitCount.
 */
package com.tornerio.bean.response;

/**
 * How many members a group has, and its limit ("0" for none).
 */
public class MemberCountRepsonse {

    private String CurrentCount;
    private String LimitCount;

    public String getCurrentCount() {
        return CurrentCount;
    }

    public void setCurrentCount(String CurrentCount) {
        this.CurrentCount = CurrentCount;
    }

    public String getLimitCount() {
        return LimitCount;
    }

    public void setLimitCount(String LimitCount) {
        this.LimitCount = LimitCount;
    }
}
