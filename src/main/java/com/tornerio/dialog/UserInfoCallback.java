/*
 * Receives the user-info reply for UserCardDialog and writes it into the card's fields and views.
 * The constructor passes the full generic type List<UserInfoResponse> to HttpCallback, captured
 * through fastjson's TypeReference. onSuccess casts its result to that list and hands it to
 * handleUserInfo.
 */
package com.tornerio.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class UserInfoCallback extends HttpCallback {
	final UserCardDialog dialog;

	UserInfoCallback(UserCardDialog dialog) {
		super(new TypeReference<List<UserInfoResponse>>() {}.getType());
		this.dialog = dialog;
	}

	public void handleUserInfo(List<UserInfoResponse> list) {
		dialog.userInfoList = (ArrayList) list;
		if ((dialog.userInfoList != null) && (dialog.userInfoList.size() != 0)) {
			// Only the first entry is shown; any others stay in userInfoList. The nickname wins
			// over the account name, and if both are empty the layout's text stays.
			dialog.userInfo = dialog.userInfoList.get(0);
			if ((dialog.userInfo.getNiName() != null)
					&& (dialog.userInfo.getNiName().length() > 0)) {
				dialog.nameText.setText(dialog.userInfo.getNiName());
			} else if ((dialog.userInfo.getUserCustomerName() != null)
					&& (dialog.userInfo.getUserCustomerName().length() > 0)) {
				dialog.nameText.setText(dialog.userInfo.getUserCustomerName());
			}
			// A missing head image (null) shows the default icon, as an empty one does.
			if ((dialog.userInfo.getHeadImg() != null)
					&& !dialog.userInfo.getHeadImg().equals("")) {
				ImageDisplayHelper.displayIconImage(dialog.userInfo.getHeadImg(),dialog.headImage);
			} else {
				dialog.headImage.setImageResource(R.drawable.icon_048);
			}

			if ((dialog.userInfo.getBgImgUrl() != null)
					&& !dialog.userInfo.getBgImgUrl().equals("")) {
				// This method does not hide the spinner on this path. The image loader gets the
				// card's cache options and a listener built on this callback.
				ImageLoader.getInstance().displayImage(dialog.userInfo.getBgImgUrl(), dialog.bgImage,
						dialog.imageOptions, new BackgroundImageLoadingListener(this));
			} else {
				dialog.bgImage.setImageResource(R.drawable.icon_131);
				dialog.loadingBar.setVisibility(View.GONE);
			}
		} else {
			// An empty list closes the card 3 seconds later, without holding the main thread.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
					Toast.makeText(dialog.context, "系统繁忙，稍后再试", Toast.LENGTH_SHORT).show();
				}
			}, 3000);
		}
	}

	@Override
	public void onError() {
		// On error, only a toast is shown: the card stays open and the spinner keeps running.
		Toast.makeText(dialog.context, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object sender) {
		handleUserInfo((List<UserInfoResponse>) sender);
	}
}
