/*
 * Holds the child views of one NewsListAdapter row, including a nested ListView, so a recycled row
 * can be refilled without looking its views up again.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TopicViewHolder
{

    ImageView coverImage;
    TextView contentView;
    TextView countView;
    TextView dateView;
    LinearLayout footerLayout;
    ImageView iconImage;
    RelativeLayout headerLayout;
    LinearLayout bodyLayout;
    TextView nameView;
    final NewsListAdapter parent;
    TextView priceView;
    TextView tagView;
    ListView listView;

    TopicViewHolder(NewsListAdapter adapter)
    {
        parent = adapter;
    }
}
