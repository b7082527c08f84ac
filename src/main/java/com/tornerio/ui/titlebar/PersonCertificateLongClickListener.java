/*
 * Long-press handler that offers to delete a certificate, but only when the screen's customerId
 * equals the session's userCustomerId. It records the pressed position in pageIndex and, if the
 * item has an ID, shows a confirm dialog wired to the activity's handler. Items without an ID are
 * still uploading and get a toast instead.
 */
package com.tornerio.ui.titlebar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.util.StringUtils;

import java.util.Map;

class PersonCertificateLongClickListener implements AdapterView.OnItemLongClickListener {

	final Company_Zizhi_Person_Activity activity;

	PersonCertificateLongClickListener(Company_Zizhi_Person_Activity context) {
		this.activity = context;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final Map<String,Object> map = (Map<String, Object>) parent.getItemAtPosition(position);
		if(activity.customerId.equals(UserSession.getInstance().userCustomerId)) {
			activity.pageIndex = position;
			if(!StringUtils.isEmpty(map.get("ID"))) {
				activity.confirmDialog = new DelMsgSelectDialog2(activity.context, "确定删除资质?", activity.handler);
				activity.confirmDialog.show();
			} else {
				Toast.makeText(activity.context, "正在上传资质，不能删除", Toast.LENGTH_SHORT).show();
			}
		}
		// Returning true consumes every long press, so no item click fires after it.
		return true;
	}

}
