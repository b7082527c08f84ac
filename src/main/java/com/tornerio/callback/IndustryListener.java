/*
 * Reports a tapped item with its view, position, value and an industry type.
 */
package com.tornerio.callback;

import android.view.View;

public interface IndustryListener<T> {
    void onItemClick(View v,int position, T t, int industryType);
}
