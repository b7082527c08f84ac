/*
 * Drives the matching screen of PurchaseCheckActivity through message codes. 200 to 202 loop the
 * waiting text, 101 shows one more supplier icon, 100 completes a match, 300 reports that no
 * supplier was found and 301 closes the screen. 10086 and 10087 handle publish failure and
 * supplier data. Messages 100 and 300 both add one to the session purchase count and save it to
 * the current user record.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.ui.R;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MatchingDialog;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

class PurchaseCheckHandler extends Handler {
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what)

		{
		// 200, 201 and 202 each schedule the next after 500 ms, so once any of them is sent the
		// three repeat as a cycle.
		case 200:
			activity.subText.setText(activity.getResources().getString(R.string.please_waiting));
			activity.handler.sendEmptyMessageDelayed(201, 500);
			break;
		case 201:
			activity.subText.setText(activity.getResources().getString(R.string.please_waiting));
			activity.handler.sendEmptyMessageDelayed(202, 500);

			break;
		case 202:
			activity.subText.setText(activity.getResources().getString(R.string.please_waiting));
			activity.handler.sendEmptyMessageDelayed(200, 500);

			break;
		case 101:
			activity.checkText.setText(activity.getResources().getString(R.string.already_match_done) + activity.progress
					+ activity.getResources().getString(R.string.supplier_num));
			// msg.obj is the Integer index from MatchProgressRunnable, within 0 to 19, used for
			// both imageViewIds and supplierIds; the text shows progress, the number of suppliers
			// matched so far.
			activity.findViewById(activity.imageViewIds[(Integer) msg.obj]).setVisibility(View.VISIBLE);
			ImageView imageView = (ImageView) activity.findViewById(activity.imageViewIds[(Integer) msg.obj]);

			ImageDisplayHelper.displayIconImage(activity.supplierIds[(Integer) msg.obj], imageView);

			break;
		case 100:
			// When the activity is not resumed the screen just closes without counting the match.
			if (activity.resumed) {
				int defaultMatchCount = 0;

				// A null count is treated as 0, so null becomes "1" and "3" becomes "4"; a
				// non-numeric count throws NumberFormatException.
				if (UserSession.getInstance().purchaseCount != null) {
					defaultMatchCount = Integer.parseInt(UserSession.getInstance().purchaseCount);
				}
				defaultMatchCount++;
				UserSession.getInstance().purchaseCount = String.valueOf(defaultMatchCount);
				UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
				userDetail.CaiGouCount = UserSession.getInstance().purchaseCount;
				UserDetailDBManager.getManager().insert(userDetail);
				activity.checkText.setText(activity.getResources().getString(R.string.match_done));
				if (StringUtils.isNotEmpty(activity.supplierName)) {
					Toast.makeText(activity, R.string.fabu_successfully_yiyuan, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(activity, R.string.issue_purchase_success, Toast.LENGTH_SHORT)
							.show();
				}
				MatchingDialog dialog = new MatchingDialog(activity);
				dialog.setCallback(new PurchaseFinishListener(this));
				dialog.showDialog();
				// The dialog shows how many suppliers were matched; confirming it sets the reset
				// flag and closes the activity.
				dialog.setMatchedResult("" + activity.progress);
			} else {
				activity.finish();
			}
			break;

		case 10086:
			Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
			activity.checking = true;
			activity.finish();
		case 10087:
			activity.message = (String) msg.obj;
			if (StringUtils.isNotEmpty(activity.message)) {
				activity.checking = true;
				activity.parseSupplierData(activity.message);
			}
			break;
		case 300:
			activity.checkText.setVisibility(View.GONE);
			activity.checkText.setText(activity.getResources().getString(R.string.sorry_tosupplier));
			Animation bigAppear = AnimationUtils.loadAnimation(activity, R.anim.big_appear);
			activity.checkText.startAnimation(bigAppear);
			activity.checkText.setVisibility(View.VISIBLE);
			// The no-supplier text stays for 5 seconds before message 301 closes the screen.
			activity.handler.sendEmptyMessageDelayed(301, 5000);
			int matchedTimes=0;
			if(UserSession.getInstance().purchaseCount!=null){
				matchedTimes=Integer.parseInt(UserSession.getInstance().purchaseCount);
			}
			matchedTimes++;
			UserSession.getInstance().purchaseCount=String.valueOf(matchedTimes);
			UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
			userDetail.CaiGouCount = UserSession.getInstance().purchaseCount;
			UserDetailDBManager.getManager().insert(userDetail);
			break;
		case 301:
			activity.finish();
			break;

		default:
			break;
		}

	}

	final PurchaseCheckActivity activity;

	PurchaseCheckHandler(PurchaseCheckActivity activity) {

		this.activity = activity;
	}
}
