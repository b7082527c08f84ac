/*
 * With new Range<Long>(0L, 99L) this renders "0-99", the first hundred bytes, since both ends are
 * inclusive.
 */
package com.aliyun.android.oss.model;

/**
 * A byte range of an object, written as the Range header wants it: "start-end".
 */
public class Range<T> {
    private final T start;
    private final T end;

    public Range(T start, T end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return start + "-" + end;
    }
}
