/*
 * A dialog button listener whose click does nothing; like the dismiss listener, it holds
 * GroupInfomationActivity without ever reading it.
 */
package com.tornerio.ui;

import android.content.DialogInterface;

class GroupInfomationNoopClickListener implements DialogInterface.OnClickListener {

    private final GroupInfomationActivity infoActivity;

    GroupInfomationNoopClickListener(GroupInfomationActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
