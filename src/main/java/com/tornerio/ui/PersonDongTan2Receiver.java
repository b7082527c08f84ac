/*
 * Removes a deleted event from PersonDongTanActivity2's list when the
 * "receiver_personal_delete_dongtai" broadcast arrives, and shows the empty state once the list is
 * empty.
 */
package com.tornerio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonDongTan2Receiver extends BroadcastReceiver {

    final PersonDongTanActivity2 activity;

    PersonDongTan2Receiver(PersonDongTanActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent action must be non-null, because it is trimmed directly.
        String action = intent.getAction().trim();
        if (action.equals("receiver_personal_delete_dongtai")) {// 删除动态

            // The -1 default makes a missing extra fail the bounds check, and out-of-range
            // positions are ignored.
            int position = intent.getIntExtra("position", -1);
            if (position >= 0 && position < activity.eventList.size()) {
                activity.eventList.remove(position);//删除数据源
                // The adapter's date index is rebuilt from the shortened list before the views are
                // refreshed.
                activity.adapter.buildDateIndex();
                activity.adapter.notifyDataSetChanged();

                if (activity.eventList.size() == 0) {
                    activity.showEmpty();
                }
            }
        }
    }

}
