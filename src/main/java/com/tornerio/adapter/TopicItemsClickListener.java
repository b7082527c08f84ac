/*
 * Performs the same navigation as TopicItemClickListener, but reads from a topic list handed in at
 * construction instead of the adapter's currentItems. This lets each nested list carry its own
 * data.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.ui.ShangyezixunDetailActivity;

import java.util.ArrayList;
import java.util.Map;

class TopicItemsClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final NewsListAdapter parent;
    ArrayList<Map<String, String>> items;
    private int index;

    /**
     * The raw ArrayList is assigned to the typed field without a check, so its entries must be
     * String-to-String maps for the lookups in onItemClick to work.
     */
    public TopicItemsClickListener(NewsListAdapter adapter, ArrayList topics, int position)
    {
        parent = adapter;
        items = topics;
        index = position;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(parent.context, ShangyezixunDetailActivity.class);
        // The tapped position i indexes the captured items list; a non-numeric topic id makes
        // parseInt throw.
        intent.putExtra("id", Integer.parseInt(items.get(i).get("ShengYiQuanHuaTiID")));
        intent.putExtra("name", items.get(i).get("HuaTiTitle"));
        intent.putExtra("shangqingtitle", items.get(i).get("HuaTiTitle"));
        intent.putExtra("shangqingid", items.get(i).get("ShengYiQuanHuaTiID"));
        parent.context.startActivity(intent);
    }
}
