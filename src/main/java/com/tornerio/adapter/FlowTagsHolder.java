/*
 * Plain holder for a tag row's layout, tag flow, grid and title views, with no behaviour of its
 * own.
 */
package com.tornerio.adapter;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.view.FlowLayout;

/**
 * 标签条目视图
 *
 */
final class FlowTagsHolder {
    LinearLayout layout;
    FlowLayout tags;
    GridView grid;
    TextView title;
}
