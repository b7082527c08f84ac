/*
 * A background thread that reads the cached events from BusinessDynamicDBManager. It copies each
 * database row field by field into an EventListsEntity and posts the list to activity.handler as
 * message 121. PersonDongTanHandler handles 121 by appending the cached events and then requesting
 * page data, so cached items appear before the network reply.
 */
package com.tornerio.ui;

import android.os.Message;

import com.tornerio.bean.DynamicCircleEventUtil.TypesEntity.EventListsEntity;
import com.galvanix.ichat.bean.DynamicCircleEventEntityUtil;
import com.galvanix.ichat.db.BusinessDynamicDBManager;

import java.util.ArrayList;
import java.util.List;

class PersonDongTanCacheLoader extends Thread {
	final PersonDongTanActivity activity;

	PersonDongTanCacheLoader(PersonDongTanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// An ArrayList is used because the 121 handler casts msg.obj to ArrayList.
		List<EventListsEntity> _list = new ArrayList<EventListsEntity>();
		BusinessDynamicDBManager manager = BusinessDynamicDBManager
				.getManager();

		List<DynamicCircleEventEntityUtil> _tmp = manager
				.queryEventEntityUtil();
		// The field mapping mirrors PersonDongTanCacheWriter, so a field added to one must be
		// added to the other. If the query returns no rows, an empty list is still posted and the
		// network request still follows.
		for (DynamicCircleEventEntityUtil users : _tmp) {

			EventListsEntity tmpUtil = new EventListsEntity();
			tmpUtil.XiangPianQiangID = users.xiangPianQiangID;
			tmpUtil.txtContent = users.txtContent;
			tmpUtil.UserCustomerId = users.usercustomerid;
			tmpUtil.UserCustomerName = users.userCustomerName;
			tmpUtil.NiName = users.niName;
			tmpUtil.HeadImg = users.headImg;
			tmpUtil.UpdateTime = users.updateTime;
			tmpUtil.ImgUrl = users.imgUrl;
			tmpUtil.ImgUrl2 = users.imgUrl2;
			tmpUtil.ImgUrl3 = users.imgUrl3;
			tmpUtil.ImgUrl4 = users.imgUrl4;
			tmpUtil.ImgUrl5 = users.imgUrl5;
			tmpUtil.ImgUrl6 = users.imgUrl6;
			tmpUtil.ImageWidth = users.imageWidth;
			tmpUtil.ImageHeight = users.imageHeight;
			tmpUtil.CompanyName = users.companyName;
			tmpUtil.CompanyAddress = users.companyAddress;
			tmpUtil.ZhiWei = users.zhiWei;
			tmpUtil.DianZanCount = users.dianZanCount;
			tmpUtil.PingLunCount = users.pingLunCount;
			tmpUtil.RN = users.rn;

			_list.add(tmpUtil);
		}
		// The database is read on this thread, and the UI is changed only when the handler
		// processes the message on its own looper.
		Message msg = new Message();
		msg.what = 121;
		msg.obj = _list;
		activity.handler.sendMessage(msg);
	}
}
