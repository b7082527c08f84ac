/*
 * Single-method callback that hands a chosen string value to its receiver.
 */
package com.tornerio.callback;

public interface StringCallback {
    void onValueSelected(String value);
}
