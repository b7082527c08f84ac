/*
 * Dialog shown when the user is forced offline; both of its buttons log out. logout resets the
 * login flags and saved settings, removes a third-party login, clears the session, dismisses the
 * dialog and sends a CLIENT_LOGOUT request. The submit button also opens the login screen and then
 * calls finishAllActivity, while the cancel button calls finishAllActivity2. Neither Back nor a
 * touch outside closes the dialog.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.tornerio.ui.LoginNewActivity;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

public class ForcedOfflineDialog extends Dialog implements View.OnClickListener{
	private  Context context;
	
	private LayoutInflater inflater;
	private View contentView;
	
	/****布局属性********/
	private RelativeLayout parentLayout; // 父布局
	
	private LinearLayout summitLayout; // 提交或重连按钮
	private LinearLayout cancelLayout; // 取消按钮
	
	
	private WindowManager.LayoutParams windowParams;


	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	
	DialogInterface.OnKeyListener keyListener = new BackKeyListener4(this);

	public ForcedOfflineDialog(Context context) {
		super(context, R.style.dialog);
		
		this.context = context;
		
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.forced_offline_dialog, null);
		setContentView(contentView);

		parentLayout = (RelativeLayout) contentView.findViewById(R.id.layout_parent);

		
		summitLayout = (LinearLayout) contentView.findViewById(R.id.summitUpdate);
		cancelLayout = (LinearLayout) contentView.findViewById(R.id.cannalUpdate);
		
		summitLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		
		
		
		windowParams = this.getWindow().getAttributes();
		
		// x and y are pixel offsets from the position chosen by the window's gravity.
		windowParams.x = 10; // 设置x坐标
		windowParams.y = 16; // 设置y坐标
		
		
		this.getWindow().setAttributes(windowParams);
		this.getWindow().setWindowAnimations(R.style.path_dialog_anim);

		setCanceledOnTouchOutside(false);
		
		// preferences and editor share the "settings" file that logout reads and writes.
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		setOnKeyListener(keyListener);
	}


	/**
	 * With isCancle true, LoginNewActivity is started before the session is cleared; with false,
	 * the method only logs out.
	 */
	public void  logout( boolean isCancle){
		
		CIMConnectorService.isLoginOut = true;
		
		MChatApplication.getInstance().isLogin = false;
		editor.putString("guanbi", "0");
		/*
		 * 将第三方登录的标志设置为false
		 */
		String thirdPartyName = preferences.getString("thirdPartyName", "");

		boolean  isLoginThirdParty = preferences.getBoolean("isLoginThirdParty", false);
		// The third-party account is removed only when the flag is set and a platform name is
		// stored; both values are then reset.
		if(isLoginThirdParty && StringUtils.isNotEmpty(thirdPartyName)){
			Platform platform = ShareSDK.getPlatform(context,thirdPartyName);
			platform.removeAccount();
			editor.putBoolean("isLoginThirdParty", false);
			editor.putString("thirdPartyName", "");
		}

		// commit writes every edit above at once and synchronously, before the dialog is
		// dismissed.
		editor.commit();

		if(isCancle){
			Intent intent = new Intent();
			intent.setClass(context, LoginNewActivity.class);
			context.startActivity(intent);


		}
		//最后删除会话数据和Session
		String account = UserSession.getInstance().userCustomerName;
		// Clears the session before the logout is sent, so the account name is read before
		// clearing.
		UserSession.clearSession();


		dismiss();
		
		// The logout request goes out last, through CIMConnectorManager, keyed CLIENT_LOGOUT and
		// carrying the saved account.
		SentBody sentBody = new SentBody();
		sentBody.setKey(CIMConstant.RequestKey.CLIENT_LOGOUT);
		sentBody.put("account", account);
		CIMConnectorManager.getManager(context).send(sentBody);



	}
	public void onClick(View v) {
		
		
		switch(v.getId()){
		case R.id.summitUpdate:
			// logout runs first, so its startActivity happens before finishAllActivity.
			logout(true);
			
			MChatApplication.finishAllActivity();


			break;
			
		case R.id.cannalUpdate:
			
			logout(false);
			MChatApplication.finishAllActivity2();
			
			break;
	
		}
		
	}
}
