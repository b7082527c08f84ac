/*
 * Shows a one-field edit dialog whose behaviour depends on dialogType: a member's name in a group,
 * a money amount, a new name handed back to the caller, or a group name. The constructor inflates
 * one shared layout, then fills the field, hint and labels for the chosen mode. On submit, onClick
 * either posts params to a server URL through HttpExecutor, or checks the input locally and sends
 * a Message to the caller's handler. For posted requests, NicknameUpdateCallback reads
 * progressDialog, nicknameEdit, group, handler and dialogType from this object. A downward swipe
 * or the cancel button closes the dialog.
 */
package com.tornerio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.util.StringUtils;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;

import java.util.Map;

public class NicknameEditDialog extends Dialog implements View.OnClickListener,
		View.OnTouchListener {
	Activity activity;

	/**
	 * Set in the constructor from the screen density: 150 by 80, 200 by 100, or 380 by 150.
	 */
	private int dialogWidth = 0; // 窗口宽度
	private int dialogHeight = 0; // 窗口高度

	private boolean editable = false;

	private LayoutInflater inflater; // 转化服务
	private View contentView;
	private RelativeLayout parentLayout; // 背景
	EditText nicknameEdit;// 名称
	private TextView titleText;// tishi
	private TextView nicknameLabel; // nicheng
	private LinearLayout summitLayout; // 确定按钮
	private LinearLayout cancelLayout; // 取消按钮

	private WindowManager.LayoutParams windowParams; // 窗口参数

	DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

	private int touchDownY = 0; // 指定按下位置Y坐标
	private int touchUpY = 0; // 指定抬起位置Y坐标

	/**
	 * Assigned only in group mode, so it stays null in every other mode. In those modes
	 * NicknameUpdateCallback skips its preference write.
	 */
	Group group;
	
	
	/**
	 * params is kept by reference and filled in onClick, so the caller's own map receives the
	 * request keys. shuliang is the starting text for the field, and amount seeds the amount mode.
	 */
	public NicknameEditDialog(Activity mActivity, Map<String,String> params, Handler mhandler,
			boolean isowner, Group group,String dialogType,double amount,String shuliang) {
		super(mActivity, R.style.dialog);
		this.activity = mActivity;
		this.dialogType =dialogType;
		this.params = params;
		// The tests run in this order, so any type ending in "group" takes this branch first. The
		// next test also checks only the suffix, while "create" must match exactly.
		if(dialogType.endsWith("group")){
		this.editable = isowner;
		this.group = group;
		this.handler = mhandler;		
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // inflate
		contentView = inflater.inflate(R.layout.modifynickname_dialog_layout,
				null);
		contentView.setOnTouchListener(this);
		nicknameEdit = (EditText) contentView
				.findViewById(R.id.nickname_edit_text);
		// An empty value, or one equal to the unnamed placeholder, leaves the field empty and
		// shows the placeholder as a hint. The placeholder is then not prefilled as editable text.
		if (StringUtils.isEmpty(shuliang) || shuliang.equals(activity.getString(R.string.group_unnamed_name))) {
			nicknameEdit.setHint(activity.getString(R.string.group_unnamed_name));
		} else {
			nicknameEdit.setText(shuliang);
		}
		nicknameEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		setContentView(contentView);
		parentLayout = (RelativeLayout) contentView
				.findViewById(R.id.layout_parent);
		summitLayout = (LinearLayout) contentView
				.findViewById(R.id.summitUpdate);
		cancelLayout = (LinearLayout) contentView
				.findViewById(R.id.cannalUpdate);

		titleText = (TextView) contentView.findViewById(R.id.text23);
		titleText.setText(this.activity
				.getString(R.string.setting_group_name_to_show_group));
		nicknameLabel = (TextView) contentView.findViewById(R.id.nickNameText);
		nicknameLabel.setText(this.activity.getString(R.string.nickname_ingroup));
		summitLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		}
		
		else if (dialogType.endsWith("discu")) {
			this.handler = mhandler;		
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // inflate
			contentView = inflater.inflate(R.layout.modifynickname_dialog_layout,
					null);
			contentView.setOnTouchListener(this);
			setContentView(contentView);
			nicknameEdit = (EditText) contentView
					.findViewById(R.id.nickname_edit_text);
			// Only amounts above 1 prefill the field: 5 shows "5.0" through
			// String.valueOf(double). An amount of 1 or less shows the minimum-amount hint
			// instead.
			if (amount > 1) {
				nicknameEdit.setText(String.valueOf(amount));
			} else {
				nicknameEdit.setHint(this.activity
						.getString(R.string.amount_not_less_than_one_yuan,1));
			}
			AppHelper.attachInputWatcher(nicknameEdit);
			parentLayout = (RelativeLayout) contentView
					.findViewById(R.id.layout_parent);
			nicknameEdit = (EditText) contentView
					.findViewById(R.id.nickname_edit_text);
			titleText = (TextView) contentView.findViewById(R.id.text23);
			nicknameLabel = (TextView) contentView.findViewById(R.id.nickNameText);
			summitLayout = (LinearLayout) contentView
					.findViewById(R.id.summitUpdate);
			cancelLayout = (LinearLayout) contentView
					.findViewById(R.id.cannalUpdate);
			summitLayout.setOnClickListener(this);
			cancelLayout.setOnClickListener(this);
		}
		
		else if (dialogType.equals("create")) {
			this.handler = mhandler;		
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // inflate
			contentView = inflater.inflate(R.layout.modifynickname_dialog_layout,
					null);
			contentView.setOnTouchListener(this);
			setContentView(contentView);
			nicknameEdit = (EditText) contentView
					.findViewById(R.id.nickname_edit_text);
			if (!StringUtils.isEmpty(shuliang)) {
				nicknameEdit.setText(shuliang);
			} else {
				nicknameEdit.setHint("输入商会名");
			}
			nicknameEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			parentLayout = (RelativeLayout) contentView
					.findViewById(R.id.layout_parent);
			summitLayout = (LinearLayout) contentView
					.findViewById(R.id.summitUpdate);
			cancelLayout = (LinearLayout) contentView
					.findViewById(R.id.cannalUpdate);

			titleText = (TextView) contentView.findViewById(R.id.text23);
			// Create mode hides both labels, leaving only the field and the two buttons.
			titleText.setVisibility(View.GONE);
			nicknameLabel = (TextView) contentView.findViewById(R.id.nickNameText);
			nicknameLabel.setVisibility(View.GONE);
			summitLayout.setOnClickListener(this);
			cancelLayout.setOnClickListener(this);
		}
		
		else {
			this.handler = mhandler;		
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // inflate
			contentView = inflater.inflate(R.layout.modifynickname_dialog_layout,
					null);
			contentView.setOnTouchListener(this);
			setContentView(contentView);
			nicknameEdit = (EditText) contentView
					.findViewById(R.id.nickname_edit_text);
			if (!StringUtils.isEmpty(shuliang)) {
				nicknameEdit.setText(shuliang);
			} 
			nicknameEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			parentLayout = (RelativeLayout) contentView
					.findViewById(R.id.layout_parent);
			summitLayout = (LinearLayout) contentView
					.findViewById(R.id.summitUpdate);
			cancelLayout = (LinearLayout) contentView
					.findViewById(R.id.cannalUpdate);

			titleText = (TextView) contentView.findViewById(R.id.text23);
			// Unlike create mode, only the title is hidden here; the name label keeps its layout
			// text.
			titleText.setVisibility(View.GONE);
			nicknameLabel = (TextView) contentView.findViewById(R.id.nickNameText);
			summitLayout.setOnClickListener(this);
			cancelLayout.setOnClickListener(this);
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕大小
		// These are exact float comparisons: only densities of exactly 1.5 and 2 match. A density
		// such as 3.0 or 2.625 takes the last branch.
		if (dm.density == 1.5) {
			this.dialogWidth = 150;
			this.dialogHeight = 80;
		} else if (dm.density == 2) {
			this.dialogWidth = 200;
			this.dialogHeight = 100;
		} else {
			this.dialogWidth = 380;
			this.dialogHeight = 150;
		}
		windowParams = getWindow().getAttributes();
		// x and y are pixel offsets that the window manager applies according to the window's
		// gravity. They take effect once setAttributes writes them back below.
		windowParams.x = 10; // x坐标
		windowParams.y = 16; // y坐标
		ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
		parentLayout.setLayoutParams(lp);

		getWindow().setAttributes(windowParams);
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
		// Tapping outside does not close the dialog. Within this class, only the buttons and the
		// swipe in onTouch close it.
		this.setCanceledOnTouchOutside(false);
	}

	Handler handler;
	/**
	 * Created anew on each submit, so it is null until the first one. NicknameUpdateCallback
	 * dismisses it when the reply or an error arrives.
	 */
	RefreshLoadingDialog progressDialog;

	/**
	 * NicknameUpdateCallback runs the same "group" suffix test on this value to choose how to read
	 * the server reply.
	 */
	String dialogType;
	private Map<String ,String> params;
	/**
	 * The reply goes to a new NicknameUpdateCallback bound to this dialog, so it can read the
	 * typed text, the group and the handler.
	 */
	private void postRequest(String url,Map<String ,String> params) {
		HttpExecutor.getInstance().requestWithParams(url, params,getContext(), new NicknameUpdateCallback(this));
	}

	// 按钮事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.summitUpdate:
			// The loading dialog is shown before input is checked; the amount and create modes send
			// no request and close it at once, and otherwise only network replies dismiss it.
			progressDialog = new RefreshLoadingDialog(activity);
			progressDialog.show();
			// The text is trimmed once here; the create branch and the callback read and trim the
			// field again themselves.
			String userName = nicknameEdit.getText().toString().trim();
			if(dialogType.endsWith("group")){
				// These keys are put into the shared params map, so a second submit overwrites the
				// same keys.
				params.put("UserNameInGroup", userName);
				params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
				params.put("UserKey", MChatApplication.getInstance().UserKey);
				postRequest(ApiUrls.updateGroupNicknameUrl, params);
			}else if(dialogType.endsWith("discu")){
				progressDialog.dismiss();
				float amount;
				try {
					// Bad input breaks out of the switch before the dismiss below, so the dialog
					// stays open with the error shown on the field. For example, "abc" and "0.5"
					// get the minimum error and "250" gets the maximum one.
					amount = Float.valueOf(userName);
				} catch (NumberFormatException e) {
					nicknameEdit.setError(activity.getString(R.string.amount_not_less_than_one_yuan,1));
					break;
				}
				if (amount < 1) {
					nicknameEdit.setError(activity.getString(R.string.amount_not_less_than_one_yuan,1));
					break;
				}
				if(amount>200){
					nicknameEdit.setError(activity.getString(R.string.setting_everyone_envelope_maximum_size));
					break;
				}
				// Only values from 1 to 200 inclusive reach this point. The message carries the
				// trimmed string, not the parsed float, so "50" is sent as "50".
				Message msg = handler
						.obtainMessage(1250067);
				msg.obj = (userName);
				msg.sendToTarget();
			}
			else if(dialogType.equals("create")){
				progressDialog.dismiss();
				// The text is forwarded as message 1184274 without any check, so an empty name is
				// sent too.
				Message msg = handler
						.obtainMessage(1184274);
				msg.obj = nicknameEdit.getText().toString().trim();
				msg.sendToTarget();
			}
			else{
				// The fallback mode sends the typed text as GroupName to the group-name URL. The
				// reply is then handled by the callback's non-group branch.
				params.put("GroupName", userName);
				params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
				params.put("UserKey", MChatApplication.getInstance().UserKey);
				postRequest(ApiUrls.updateGroupNameUrl, params);
			}
			// The group, create, group-name and valid amount paths all reach this point. The
			// dialog closes while any request is still pending.
			this.dismiss();
			break;
			
		case R.id.cannalUpdate:
			dismiss();
			break;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			touchUpY = (int) event.getY();
			// Swipe-down test: a press at y=100 and a release at y=260 gives 160 > 150, which
			// closes the dialog. A release at 240 gives 140 and keeps it open, and upward moves
			// are negative, so they never close it.
			if ((touchUpY - touchDownY) > 150) { // 使用经验值
				dismiss();
			}
			break;
		}
		// Returning true consumes the press, so the view goes on to deliver the matching ACTION_UP
		// to this listener.
		return true;
	}

}
