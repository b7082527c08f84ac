/*
 * Handles two broadcasts for PersonDongTanActivity. The delete action removes the event at the
 * given position. The refresh action copies new like and comment counts onto the event whose
 * XiangPianQiangID matches. Either action refreshes the adapter when it changes something.
 */
package com.tornerio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornerio.bean.DynamicCircleEventUtil;

class PersonDongTanReceiver extends BroadcastReceiver {

	final PersonDongTanActivity activity;

	PersonDongTanReceiver(PersonDongTanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction().trim();
		if (action.equals("receiver_personal_delete_dongtai")) {// 删除动态
			// The -1 default rejects intents without a position, and out-of-range values are
			// ignored.
			int position = intent.getIntExtra("position", -1);
			if (position >= 0 && position < activity.events.size()) {
				activity.events.remove(position);
				activity.adapter.notifyDataSetChanged();
			}
		}
		// Checked separately from the delete action, but an action string can match only one of
		// the two.
		if (action.equals("receiver_refresh_dongtan_data")) {
			String zhaopianqiangid = intent.getStringExtra("zhaopianqiangid");
			if (zhaopianqiangid != null) {
				for (DynamicCircleEventUtil.TypesEntity.EventListsEntity tmp : activity.events) {
					if (zhaopianqiangid.equals(tmp.XiangPianQiangID)) {
						// Both counts are replaced with the extras as given, and a missing extra
						// makes that count null. Only the first matching event is updated.
						tmp.DianZanCount = intent.getStringExtra("dianzanCount");
						tmp.PingLunCount = intent.getStringExtra("PingLunCount");
						activity.adapter.notifyDataSetChanged();
						break;
					}
				}
			}

		}
	}
}
