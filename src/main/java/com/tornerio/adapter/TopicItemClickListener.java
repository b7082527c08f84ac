/*
 * Opens the topic detail screen for the tapped row. It reads that row's topic id and title from
 * the owning NewsListAdapter's currentItems.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.ui.ShangyezixunDetailActivity;


class TopicItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final NewsListAdapter parent;

    TopicItemClickListener(NewsListAdapter adapter)
    {
        parent = adapter;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(parent.context, ShangyezixunDetailActivity.class);
        // The tapped position indexes currentItems directly, so that list must line up with what
        // the AdapterView shows; the id is parsed to an int for "id" and passed as the raw string
        // for "shangqingid".
        intent.putExtra("id", Integer.parseInt(parent.currentItems.get(i).get("ShengYiQuanHuaTiID")));
        intent.putExtra("name", parent.currentItems.get(i).get("HuaTiTitle"));
        intent.putExtra("shangqingtitle", parent.currentItems.get(i).get("HuaTiTitle"));
        intent.putExtra("shangqingid", parent.currentItems.get(i).get("ShengYiQuanHuaTiID"));
        parent.context.startActivity(intent);
    }
}
