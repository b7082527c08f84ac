/*
 * A dialog button listener whose click does nothing; it holds a GroupInfomationActivity reference
 * but never reads it.
 */
package com.tornerio.ui;

import android.content.DialogInterface;

class GroupInfomationDismissClickListener implements DialogInterface.OnClickListener {

    private final GroupInfomationActivity infoActivity;

    GroupInfomationDismissClickListener(GroupInfomationActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
