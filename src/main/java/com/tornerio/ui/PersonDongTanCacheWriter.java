/*
 * Replaces the event cache with the activity's current events list. It deletes every stored row,
 * maps each EventListsEntity to a DynamicCircleEventEntityUtil, saves it, and sets the "hasCache"
 * preference. The activity is reached through callback.activity.activity, that is, callback to
 * handler to PersonDongTanActivity. PersonDongTanHandler's 6556 branch later reads "hasCache" to
 * decide whether to start PersonDongTanCacheLoader.
 */
package com.tornerio.ui;

import com.tornerio.bean.DynamicCircleEventUtil;
import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.bean.DynamicCircleEventEntityUtil;
import com.galvanix.ichat.db.BusinessDynamicDBManager;

class PersonDongTanCacheWriter implements Runnable {

    final PersonDongTanResponseCallback callback;

    PersonDongTanCacheWriter(PersonDongTanResponseCallback callback) {

        this.callback = callback;
    }

    @Override
	public void run() {
		BusinessDynamicDBManager manager = BusinessDynamicDBManager.getManager();
		// Rows are cleared first so the cache holds only the current list instead of adding to
		// older pages.
		manager.deleteAll();
		for (DynamicCircleEventUtil.TypesEntity.EventListsEntity users : callback.activity.activity.events) {

			DynamicCircleEventEntityUtil tmpUtil = new DynamicCircleEventEntityUtil();
			tmpUtil.xiangPianQiangID = users.XiangPianQiangID;
			tmpUtil.txtContent = users.txtContent;
			tmpUtil.usercustomerid = users.UserCustomerId;
			tmpUtil.userCustomerName = users.UserCustomerName;

			// The nickname goes through getFriendMotto again here, even though the response
			// callback already applied it to NiName.
			tmpUtil.niName = AppHelper.getFriendMotto(users.UserCustomerId,
					users.NiName);

			tmpUtil.headImg = users.HeadImg;
			tmpUtil.updateTime = users.UpdateTime;
			tmpUtil.imgUrl = users.ImgUrl;
			tmpUtil.imgUrl2 = users.ImgUrl2;
			tmpUtil.imgUrl3 = users.ImgUrl3;
			tmpUtil.imgUrl4 = users.ImgUrl4;
			tmpUtil.imgUrl5 = users.ImgUrl5;
			tmpUtil.imgUrl6 = users.ImgUrl6;
			tmpUtil.imageWidth = users.ImageWidth;
			tmpUtil.imageHeight = users.ImageHeight;
			tmpUtil.companyName = users.CompanyName;
			tmpUtil.companyAddress = users.CompanyAddress;
			tmpUtil.zhiWei = users.ZhiWei;
			tmpUtil.dianZanCount = users.DianZanCount;
			tmpUtil.pingLunCount = users.PingLunCount;
			tmpUtil.rn = users.RN;

			manager.saveEventEntityUtil(tmpUtil);
			// The flag is set after each save. With an empty events list nothing is saved and the
			// flag is left as it was. apply() writes the preference asynchronously.
			callback.activity.activity.settingsEditor.putBoolean("hasCache",
					true);
			callback.activity.activity.settingsEditor.apply();
		}
	}
}
