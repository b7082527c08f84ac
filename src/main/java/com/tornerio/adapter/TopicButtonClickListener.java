/*
 * Opens the topic detail screen for the topic id and name captured at construction, using the
 * context of the NewsListAdapter it belongs to.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.ShangyezixunDetailActivity;

class TopicButtonClickListener
    implements android.view.View.OnClickListener
{

    final NewsListAdapter parent;
    final String topicId;
    final String topicName;

    TopicButtonClickListener(NewsListAdapter adapter, String id, String name)
    {
        parent = adapter;
        topicId = id;
        topicName = name;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(parent.context, ShangyezixunDetailActivity.class);
        // The id is sent both as an int parsed from topicId and as the raw string; an id that is
        // not a decimal integer makes parseInt throw.
        intent.putExtra("id", Integer.parseInt(topicId));
        intent.putExtra("name", topicName);
        // The name and id are repeated under a second pair of keys.
        intent.putExtra("shangqingtitle", topicName);
        intent.putExtra("shangqingid", topicId);
        parent.context.startActivity(intent);
    }
}
