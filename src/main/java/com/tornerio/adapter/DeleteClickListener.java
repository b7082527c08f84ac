/*
 * Asks before deleting a feed entry that the signed-in user posted. On click it stores the row
 * position and a type code in the GroupSpaceAdapter, then opens the adapter's confirm dialog, and
 * the adapter's onRightClick later sends those stored values to its handler.
 */
package com.tornerio.adapter;

import android.view.View;

import com.tornerio.utils.UserSession;
import com.example.ui.R;

class DeleteClickListener implements View.OnClickListener {
	final GroupSpaceAdapter adapter;
	final String userId;
	final String category;

	DeleteClickListener(GroupSpaceAdapter adapter, String userId, String type) {
		this.adapter = adapter;
		this.userId = userId;
		this.category = type;
	}

	@Override
	public void onClick(View v) {
		// 登录用户和发布者为同一用户，可以删除
		if (userId.equals(UserSession.getInstance().userCustomerId)) {
			// The tag must be an Integer; setupDeleteButton sets it to the row position.
			adapter.position = (Integer) v.getTag();
			// "动态" maps to 1, "活动" to 2, "公告" to 3 and "调查" to 4; any other category leaves
			// clickType as the previous click left it.
			if (category.equals("动态")) {
				adapter.clickType = 1;
			} else if (category.equals("活动")) {
				adapter.clickType = 2;
			} else if (category.equals("公告")) {
				adapter.clickType = 3;
			} else if (category.equals("调查")) {
				adapter.clickType = 4;
			}
			adapter.confirmDialog.setMessage(adapter.context.getString(R.string.group_delete_item_dialog_title, category));
			adapter.confirmDialog.setButtonTexts("取消","确认");
			adapter.confirmDialog.show();
		}
	}
}
