/*
 * Opens the detail screen for one topic, passing its id both as a parsed int and as the original
 * string, and its name under two keys.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.ShangyezixunDetailActivity;

class NewsTopicClickListener implements View.OnClickListener {

    final NewsListAdapter outer;
    final String topicName;
    final String topicId;

    NewsTopicClickListener(NewsListAdapter outer, String topicId,
                           String topicName) {
        this.outer = outer;
        this.topicId=topicId;
        this.topicName=topicName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, ShangyezixunDetailActivity.class);
        // topicId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException when the view is tapped.
        intent.putExtra("id", Integer.parseInt(topicId));
        intent.putExtra("name", topicName);
        intent.putExtra("shangqingtitle", topicName);
        intent.putExtra("shangqingid", topicId);
        outer.context.startActivity(intent);
    }

}
