/*
 * Settings screen whose rows are all routed through onClick to open another screen, show a dialog,
 * toggle a stored preference or start a request. The clear-cache and clear-chat threads report
 * back by posting to the handler field, which is also handed to NetworkTaskManager. HTTP replies
 * arrive in UpdateResultCallback and VersionCheckCallback, which read progressDialog from here.
 * onCreate syncs the sound switch between SharedPreferences, the config database and its image.
 * onResume uploads the edited profile whenever AppConfig marks an update as pending.
 */
package com.tornerio.ui.titlebar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.dialog.UpdatePasswordDialog;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.ui.ExitActivity;
import com.tornerio.ui.FeedbackActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.ConfigDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的信息编辑页面
 */

public class MyInfosetupActivity extends CommonBaseActivity implements View.OnClickListener{
	private RelativeLayout exitLayout;
	private RelativeLayout companyAccountLayout;
	private RelativeLayout headImageLayout;
	private RelativeLayout changePasswordLayout;

	private RelativeLayout checkUpdateLayout;
	private RelativeLayout feedbackLayout;
	private TextView versionNameText;
	private LinearLayout popupLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout clearCacheLayout;
	private RelativeLayout clearChatLayout;
	private Intent serviceIntent;
	private NetworkTaskManager postService;
	private int statusBarHeight = 0;
	ShareTaskManager helper = ShareTaskManager.getInstance();
	private ImageView soundSwitchImage;
	private RelativeLayout soundLayout;
	/**
	 * The "settings" file holds only the app-icon-number flag here; the sound switch is kept in
	 * the separate "yinxiao" file.
	 */
	private SharedPreferences settingsPrefs;
	private SharedPreferences.Editor settingsEditor;
	/**
	 * Held in memory and starts false each time the screen is created, since it is written to
	 * settingsPrefs but not read back here. The first tap on its row therefore stores true.
	 */
	private boolean showAppIconNum;
	private RelativeLayout appIconNumLayout;
	private ImageView appIconNumImage;
	/**
	 * Sends the fields as request parameters to url. The reply goes to UpdateResultCallback, which
	 * shows a success or failure notice.
	 */
	private void uploadUserInfo(Map<String, String> params,String url){
		HttpExecutor.getInstance().requestWithParams(url, params, MyInfosetupActivity.this,new UpdateResultCallback(this));
	}
	/**
	 * Looks up and wires the rows, so it must run after setContentView has installed the layout.
	 * The sound row is wired separately in onCreate.
	 */
	private void initViews(){
		versionNameText = (TextView) findViewById(R.id.versionName);
		// getVersionName can return null, which string concatenation prints as "null".
		versionNameText.setText(getResources().getString(R.string.version)+getVersionName());
		popupLayout = (LinearLayout) findViewById(R.id.update_pwd_popuwindow);//popupwindow

		((ImageView)findViewById(R.id.imageView_back)).setOnClickListener(this);
		((TextView)findViewById(R.id.back_name)).setText(getResources().getString(R.string.text50));

		headImageLayout = (RelativeLayout) findViewById(R.id.myInfo_headImage);
		headImageLayout.setOnClickListener(this);

		companyAccountLayout = (RelativeLayout) findViewById(R.id.qiye_zhanghu_set);
		companyAccountLayout.setOnClickListener(this);

		exitLayout = (RelativeLayout) findViewById(R.id.myinfo_exit);
		exitLayout.setOnClickListener(this);

		changePasswordLayout = (RelativeLayout) findViewById(R.id.myinfo_chpasswordw);
		changePasswordLayout.setOnClickListener(this);

		phoneLayout = (RelativeLayout) findViewById(R.id.cphone);
		phoneLayout.setOnClickListener(this);

		checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update_verson);
		checkUpdateLayout.setOnClickListener(this);

		feedbackLayout = (RelativeLayout) findViewById(R.id.myinfo_feedback_rl);
		feedbackLayout.setOnClickListener(this);

		clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache);
		clearCacheLayout.setOnClickListener(this);
		clearChatLayout = (RelativeLayout) findViewById(R.id.rl_clear_chat_infomation);
		clearChatLayout.setOnClickListener(this);

		appIconNumLayout = (RelativeLayout) findViewById(R.id.icon_number_rl);
		appIconNumLayout.setOnClickListener(this);
		appIconNumImage = (ImageView) findViewById(R.id.icon_number_iv);

		// The editor is created once and reused for every later commit of the icon-number flag.
		settingsPrefs = getSharedPreferences("settings", MODE_PRIVATE);
		settingsEditor = settingsPrefs.edit();
	}


	/**
	 * Built during construction on the main thread, so messages the clear threads post from the
	 * background are handled where views may be touched.
	 */
	public Handler handler = new MessageHandler(this);

	/**
	 * The reply goes to VersionCheckCallback, which closes the progress dialog opened just before
	 * this call.
	 */
	private void checkVersion(String url){
		HttpExecutor.getInstance().requestString(url, new VersionCheckCallback(this));
	}


	/**
	 * Replaced on each showProgressDialog3 call and closed from MessageHandler or
	 * VersionCheckCallback. It is package-private so those classes can reach it.
	 */
	LoadingDialog2 progressDialog;

	/**
	 * Reads versionName from this app's own package info; any exception yields null.
	 */
	private String getVersionName(){
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        String versionName = null;
		try {
			versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
			int versionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			versionName = null;
		}
        return versionName;
	}

	/**
	 * Wraps the stored sound flag in a map under "isOpen"; a missing value comes back as an empty
	 * string.
	 */
	public Map<String, String> getSoundSettings() {
		Map<String, String> data = new HashMap<String, String>();
		SharedPreferences pref = this.getSharedPreferences("yinxiao",
				MODE_PRIVATE);
		data.put("isOpen", pref.getString("isOpen", ""));
		return data;
	}

	/**
	 * commit writes synchronously, so a following getSoundSettings already sees the new value.
	 */
	public void saveSoundSetting(String soundOpen) {
		SharedPreferences preferences = this.getSharedPreferences("yinxiao",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("isOpen", soundOpen);
		editor.commit();
	}

	 /**
	  * Shows nothing once the activity is finishing. Otherwise a new dialog replaces the reference
	  * in progressDialog, so only the latest one can be dismissed through that field.
	  */
	 public void showProgressDialog3(final String message,
			 boolean isCancelable) {

	     if (!this.isFinishing()) {
	     progressDialog = new LoadingDialog2(this);
	     progressDialog.setMessage(message);
	     progressDialog.setCancelable(isCancelable);
	     progressDialog.show();
	     }
	     }

	/**
	 * Request code 17 comes from the exit row. When ExitActivity returns RESULT_OK, this screen
	 * passes the data on with result code 2 and finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 17:
			if(resultCode == RESULT_OK)
			{
				setResult(2, data);
				this.finish();
			}
			break;
		default:
		}
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
//		title
		case R.id.imageView_back:
			finish();
			break;
//			个人信息
		case R.id.myInfo_headImage:
			startActivity(new Intent(this,MyInfomationActivity.class));
			break;
//			公司账号
		case R.id.qiye_zhanghu_set:
			startActivity(new Intent(this, CompanyAccountSetupActivity.class));
			break;
//			声音开关
		case R.id.yinxiao:
			// Toggles the stored flag. "0" becomes "1" with the icon_020 image, and "1" becomes
			// "0" with icon_021. An empty value is stored as "0" without touching the image. Each
			// change is copied into the config database only when its manager and its config list
			// both exist.
			Map<String, String> settings = getSoundSettings();
			if (settings != null && settings.get("isOpen") != null
					&& settings.get("isOpen").length() > 0) {
				if (settings.get("isOpen").equals("0")) {
					soundSwitchImage
							.setBackgroundResource(R.drawable.icon_020);
					saveSoundSetting("1");
					if (ConfigDBManager.getManager() != null
							&& ConfigDBManager.getManager().queryConfigs() != null)
						ConfigDBManager.getManager().saveConfig("sound_switch", "1");
				} else if (settings.get("isOpen").equals("1")) {
					soundSwitchImage
							.setBackgroundResource(R.drawable.icon_021);
					saveSoundSetting("0");
					if (ConfigDBManager.getManager() != null
							&& ConfigDBManager.getManager().queryConfigs() != null)
						ConfigDBManager.getManager().saveConfig("sound_switch", "0");
				}
			} else {
				saveSoundSetting("0");
				if (ConfigDBManager.getManager() != null
						&& ConfigDBManager.getManager().queryConfigs() != null)ConfigDBManager.getManager().saveConfig("sound_switch", "0");
			}
			break;
		case R.id.icon_number_rl:
			// Flips the in-memory flag, swaps the image to match and commits the new value under
			// isShowAppIconNum.
			if(showAppIconNum) {
				appIconNumImage.setBackgroundResource(R.drawable.icon_021);
				showAppIconNum = false;
				settingsEditor.putBoolean("isShowAppIconNum",showAppIconNum);
				settingsEditor.commit();
			} else {
				appIconNumImage.setBackgroundResource(R.drawable.icon_020);
				showAppIconNum = true;
				settingsEditor.putBoolean("isShowAppIconNum",showAppIconNum);
				settingsEditor.commit();
			}
			break;
			case R.id.myinfo_chpasswordw:/*点击修改密码*/
				new UpdatePasswordDialog(this).show();	
				break;	
			case R.id.check_update_verson:/*点击检查当前版本*/
				// The progress dialog opened here is closed by VersionCheckCallback when it
				// handles the reply or an error.
				showProgressDialog3(getResources().getString(R.string.testing_version),true);
				checkVersion(ApiUrls.URL_VERSION_CHECK);
				break;
				//点击清空缓存
			case R.id.clear_cache:
				// The listener receives the dialog itself so either button can dismiss it. The
				// right button starts the clearing, and the left one only closes the dialog.
				final EditDialog dialog=new EditDialog(this);
				dialog.setMessage("确定要清空缓存?");
				dialog.setButtonTexts("取消", "确定");
				dialog.setListener(new ClearCacheDialogListener(this, dialog));
				dialog.show();
				break;
				//点击清空聊天
			case R.id.rl_clear_chat_infomation:
				// Same pattern as the cache dialog. Confirming deletes every stored message
				// through ClearChatThread, which also flags MessageFragment for a refresh.
				final EditDialog dialogChat=new EditDialog(this);
				dialogChat.setMessage("确定要清空所有聊天记录?");
				dialogChat.setButtonTexts("取消", "确定");
				dialogChat.setListener(new ClearChatDialogListener(this, dialogChat));
				dialogChat.show();
				break;

			case R.id.cphone:/*点击拨打服务电话*/
				// ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so
				// no call permission is involved.
				Intent phoneIntent = new Intent("android.intent.action.DIAL",Uri.parse("tel:555 010 0199"));
				//用intent启动拨打电话
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(phoneIntent);
				break;

			case R.id.myinfo_feedback_rl:/*点击用户反馈*/
				if(!this.isFinishing())
				startActivity(new Intent(this, FeedbackActivity.class));
				break;

			case R.id.myinfo_exit:
				// The result of ExitActivity comes back to onActivityResult under request code 17.
				startActivityForResult(new Intent(MyInfosetupActivity.this, ExitActivity.class), 17);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_setup);
		// Registers this screen with the application's activity list; onDestroy removes it again.
		MChatApplication.addActivity(this);
		postService = NetworkTaskManager.getInstance();
		postService.setHandler(handler);
		serviceIntent = new Intent();
		serviceIntent.setClass(this, HttpPostFormService.class);
		initViews();
		// The sound views are looked up here rather than in initViews. soundSwitchImage must be
		// set before the startup sound check below uses it.
		soundSwitchImage = (ImageView) findViewById(R.id.yinxiao_btn);
		soundLayout = (RelativeLayout) findViewById(R.id.yinxiao);
		soundLayout.setOnClickListener(this);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		handler.sendEmptyMessageAtTime(5000, 200);
		statusBarHeight = frame.top;
		// Startup sync. A stored "0" or "1" is re-saved and copied into the config database with
		// the matching image. An empty value is stored as "1", so sound starts on when never set,
		// while the image stays as laid out. This differs from the click handler, which stores an
		// empty value as "0".
		Map<String, String> settings = getSoundSettings();
		if (settings != null && settings.get("isOpen") != null
				&& settings.get("isOpen").length() > 0) {
			if (settings.get("isOpen").equals("0")) {
				soundSwitchImage.setBackgroundResource(R.drawable.icon_021);
				saveSoundSetting("0");
				if (ConfigDBManager.getManager() != null
						&& ConfigDBManager.getManager().queryConfigs() != null)
					ConfigDBManager.getManager().saveConfig("sound_switch", "0");
			} else if (settings.get("isOpen").equals("1")) {
				soundSwitchImage.setBackgroundResource(R.drawable.icon_020);
				saveSoundSetting("1");
				if (ConfigDBManager.getManager() != null
						&& ConfigDBManager.getManager().queryConfigs() != null)
					ConfigDBManager.getManager().saveConfig("sound_switch", "1");
			}
		} else {
			saveSoundSetting("1");
			if (ConfigDBManager.getManager() != null
					&& ConfigDBManager.getManager().queryConfigs() != null)
				ConfigDBManager.getManager().saveConfig("sound_switch", "1");
		}
	}

	@Override
	public void onDestroy(){
		// Unregisters before super.onDestroy, then clears the image loader's memory cache as the
		// screen goes away.
		MChatApplication.removeActivity(this);
		super.onDestroy();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
	}
	  @Override
	    protected void onResume() {
		  // The cached AppConfig settings map is emptied on every resume, before the
		  // pending-update check.
		  if (AppConfig.getInstance().settings != null)
			  AppConfig.getInstance().settings.clear();
		  // When AppConfig.isUpdating is set, the edited profile values held in UserSession are
		  // saved to the local current user and sent to the server. A field is included in both
		  // only when its guarding UserSession value is non-null; City is guarded by cityCode.
		  if(AppConfig.getInstance().isUpdating){
			  UserDetail ud = UserDetailDBManager.getManager().getCurrentUser();
			  if(ud!=null){
				  Map<String, String> data = new HashMap<String, String>();
				  data.put("UserCustomerId", UserSession.getInstance().userCustomerId);
				  if(UserSession.getInstance().nickName!=null){
					  data.put("niName", UserSession.getInstance().nickName);
					  ud.niName = UserSession.getInstance().nickName;
				  }
				  if(UserSession.getInstance().profession!=null){
					  data.put("Profession", UserSession.getInstance().profession);
					  ud.Profession = UserSession.getInstance().profession;
				  }
				  if(UserSession.getInstance().email!=null){
					  data.put("Email", UserSession.getInstance().email);
					  ud.Email = UserSession.getInstance().email;
				  }
				  if(UserSession.getInstance().deptName!=null){
					  data.put("DeptName", UserSession.getInstance().deptName);
					  ud.DeptName = UserSession.getInstance().deptName;
				  }
				  if(UserSession.getInstance().mobilePhone!=null){
					  data.put("MobilePhone", UserSession.getInstance().mobilePhone);
					  ud.MobilePhone = UserSession.getInstance().mobilePhone;
				  }
				  if(UserSession.getInstance().cityCode!=null){
					  data.put("City", UserSession.getInstance().city);
					  ud.City = UserSession.getInstance().city;
				  }
				  if(UserSession.getInstance().occupation!=null){
					  data.put("ZhiYe", UserSession.getInstance().occupation);
					  ud.ZhiYe = UserSession.getInstance().occupation;
				  }
				  if(UserSession.getInstance().hobbies!=null){
					  data.put("XingQuAiHao", UserSession.getInstance().hobbies);
					  ud.XingQuAiHao = UserSession.getInstance().hobbies;
				  }
				  if(UserSession.getInstance().introduction!=null){
					  data.put("GeRenShuoMing", UserSession.getInstance().introduction);
					  ud.GeRenShuoMing = UserSession.getInstance().introduction;
				  }
				  // UserCustomerId and UserKey are added without a null check.
				  data.put("UserKey", MChatApplication.getInstance().UserKey);

				  // The local user is written before the upload starts, so it holds the edited
				  // values whatever the server replies.
				  UserDetailDBManager.getManager().insert(ud);	

				  uploadUserInfo(data, ApiUrls.URL_UPDATE_USER_INFO);

			  }
			  // The flag is cleared even when there is no current user, so a pending update is
			  // dropped rather than tried again on the next resume.
			  AppConfig.getInstance().isUpdating = false;
		  }

		  super.onResume();
	    }
}
