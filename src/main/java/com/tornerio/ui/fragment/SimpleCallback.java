/*
 * One-method callback: implementers put the work in execute(), which takes no arguments and
 * returns nothing.
 */
package com.tornerio.ui.fragment;

/**
 * 回调接口类.
 */
public interface SimpleCallback {
    void execute();
}
