/*
 * Opens the detail screen for a saved item when it is tapped. The activity's infoType picks the
 * target: "1" opens BusinessMsgSendActivity marked ismycollege, "2" opens MyCollegeDetailActivity,
 * and any other value does nothing. Nothing happens when the activity's context is null.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

class CollegeEntryClickListener implements View.OnClickListener {
    final AboutmeItemShowHandler owner;
    final String itemId;
    final String title;

    CollegeEntryClickListener(AboutmeItemShowHandler owner, String itemId, String title) {
        this.owner = owner;
        this.itemId = itemId;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        if (owner.activity.context != null) {
            if ("1".equals(owner.activity.infoType)) {
                intent = new Intent(owner.activity.context, BusinessMsgSendActivity.class);
                intent.putExtra("ismycollege", "1");
            } else if ("2".equals(owner.activity.infoType)) {
                intent = new Intent(owner.activity.context, MyCollegeDetailActivity.class);
            }

            if (intent != null) {
                intent.putExtra("name", "");
                // itemId is sent both as the int extra id and as the raw string shangqingid.
                // parseInt throws NumberFormatException if itemId is not a decimal integer.
                intent.putExtra("id", Integer.parseInt(itemId));
                intent.putExtra("shangqingtitle", title);
                intent.putExtra("shangqingid", itemId);
                owner.activity.context.startActivity(intent);
            }
        }
    }
}
