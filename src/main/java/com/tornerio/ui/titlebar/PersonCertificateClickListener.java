/*
 * Opens a full-size view of a tapped certificate. One with a remote image opens a CommentSender
 * popup over the activity's imageUrls, starting at the tapped position and anchored to the bottom
 * of containerLayout. One with only a local upload file is decoded and shown in a
 * PhotoViewsDialog.
 */
package com.tornerio.ui.titlebar;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.CompanyCertificateResponse;
import com.tornerio.popup.CommentSender;
import com.galvanix.ichat.component.PhotoViewsDialog;
import com.galvanix.ichat.util.StringUtils;

class PersonCertificateClickListener implements AdapterView.OnItemClickListener {

	final Company_Zizhi_Person_Activity activity;

	PersonCertificateClickListener(Company_Zizhi_Person_Activity context) {
		this.activity = context;
	}

	/**
	 * 查看大图
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final CompanyCertificateResponse certificate = (CompanyCertificateResponse) parent.getItemAtPosition(position);
		if(!StringUtils.isEmpty(certificate.getImg())) {
			// The position given to the popup indexes imageUrls, so that list must be in the same
			// order as the adapter's items. The new popup replaces any earlier helper.
			activity.helper = new CommentSender(activity , activity.imageUrls, position);
			// The popup is not shown while the activity is finishing.
			if(!activity.isFinishing()) activity.helper.showAtLocation(activity.containerLayout , Gravity.BOTTOM, 0, 0);
			activity.helper.setBackgroundDrawable(new BitmapDrawable());
			activity.helper.setFocusable(true);
			activity.helper.setOutsideTouchable(true);
		} else {
			String localPicPath = certificate.getUploadFile();
			// With neither a remote image nor a local path, the tap does nothing.
			if(!StringUtils.isEmpty(localPicPath) && !localPicPath.equals("")) {
				PhotoViewsDialog dialog = new PhotoViewsDialog(activity.context);
				dialog.setImage(localPicPath, new BitmapDrawable(BitmapFactory.decodeFile(localPicPath)));
				dialog.show();
			}
		}
	}
}
