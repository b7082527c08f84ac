/*
 * Drives PersonDongTanActivity's event feed by message code. Code 6556 chooses between loading the
 * cache and fetching directly, and 121 merges cached events and then fetches. Code 6555 requests a
 * page, 2105655 opens the delete confirmation, 3003 builds the delete URL and 6800 hides the
 * screen. The delete flow needs 2105655 before 3003, because 2105655 stores the target id in
 * activity.content and 3003 reads it from there.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.tornerio.bean.DynamicCircleEventUtil.TypesEntity.EventListsEntity;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;

class PersonDongTanHandler extends Handler {

	final PersonDongTanActivity activity;

	PersonDongTanHandler(PersonDongTanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

			case 6555://获取网络数据
				String url = null;
				// The page index is activity.page, which PersonDongTanResponseCallback increments
				// after each successful load.
				url = ApiUrls.DYNAMIC_EVENT_URL + "&methodData=Event&PageSize=10&PageIndex=" + activity.page;

				HttpExecutor.getInstance().requestString(url, new PersonDongTanResponseCallback(this));
				break;
			case 2105655://弹出删除确认框
				activity.content = (String) msg.obj;
				// The dialog is given activity.handler and the value 1.
				activity.dialog = new DelMsgSelectDialog2(activity, "确定删除动态", activity.handler, 1);
				activity.dialog.show();
				break;
			case 3003://删除动态
				if (null != activity.dialog && activity.dialog.isShowing()) {
					activity.dialog.dismiss();
				}
				// The user id comes from UserSession and the key from the application instance,
				// and the built URL is handed to activity.fetchEvents.
				url = ApiUrls.DELETE_DYNAMIC_URL + "XiangPianQiangID=" + activity.content + "&UserCustomerId=" + UserSession.getInstance().userCustomerId
						+ "&UserKey=" + MChatApplication.getInstance().UserKey;
				activity.fetchEvents(url);

				break;
			case 6556:
				// "hasCache" is written by PersonDongTanCacheWriter after it saves the first page.
				if (activity.settings.getBoolean("hasCache", false)) {
					activity.startLoadThread();
				} else {
					activity.handler.sendEmptyMessage(6555);
				}
				break;
			case 121://缓存的动态添加到list，再请求网络数据
				// This unchecked cast relies on PersonDongTanCacheLoader always posting an
				// ArrayList.
				ArrayList<EventListsEntity> _list = (ArrayList<EventListsEntity>) msg.obj;
				activity.events.addAll(_list);
				activity.adapter.notifyDataSetChanged();
				activity.handler.sendEmptyMessage(6555);
				break;
			case 6800:
				activity.onHide();
				break;
            default:
                break;
		}
	}
}
